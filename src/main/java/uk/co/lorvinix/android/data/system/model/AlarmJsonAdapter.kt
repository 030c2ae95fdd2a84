/*
 * Reads and writes Alarm as a JSON object with five snake_case keys, mapping each to its camelCase
 * property through one shared nullable string adapter. Every property is nullable, so fromJson
 * never fails on a missing or null key and leaves that property null instead.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlarmJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Alarm>() {
  /**
   * Order must match the 0 to 4 branches in fromJson, since selectName returns an index into this
   * list.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("error_code", "error_message", "node_name", "created_at", "resolved_at")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "errorCode")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Alarm").append(')') }

  override fun fromJson(reader: JsonReader): Alarm {
    var errorCode: String? = null
    var errorMessage: String? = null
    var nodeName: String? = null
    var createdAt: String? = null
    var resolvedAt: String? = null
    reader.beginObject()
    // Keys not in options are skipped along with their values, and a repeated key keeps its last
    // value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorCode = nullableStringAdapter.fromJson(reader)
        1 -> errorMessage = nullableStringAdapter.fromJson(reader)
        2 -> nodeName = nullableStringAdapter.fromJson(reader)
        3 -> createdAt = nullableStringAdapter.fromJson(reader)
        4 -> resolvedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Alarm(
      errorCode = errorCode,
      errorMessage = errorMessage,
      nodeName = nodeName,
      createdAt = createdAt,
      resolvedAt = resolvedAt
    )
  }

  /**
   * Null properties reach the writer as JSON null, so whether their keys appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Alarm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_code")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("error_message")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("node_name")
    nullableStringAdapter.toJson(writer, value_.nodeName)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("resolved_at")
    nullableStringAdapter.toJson(writer, value_.resolvedAt)
    writer.endObject()
  }
}
