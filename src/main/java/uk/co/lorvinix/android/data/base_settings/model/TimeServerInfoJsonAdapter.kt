/*
 * Converts TimeServerInfo to and from a JSON object with the fields id, hostname and selected. One
 * string adapter serves the first two fields and a boxed Boolean adapter serves the flag. Writing
 * emits the three names in a fixed order, and reading fills local variables as names match, skips
 * the rest and constructs the object when the JSON object ends.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TimeServerInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeServerInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "hostname", "selected")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The boxed Boolean type lets a JSON null or a missing key reach selected as null rather than
   * false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "selected")

  override fun toJson(writer: JsonWriter, value_: TimeServerInfo?) {
    // Throws on a null value instead of writing JSON null, so callers that need JSON null must
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("hostname")
    nullableStringAdapter.toJson(writer, value_.hostname)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(TimeServerInfo)") }

  override fun fromJson(reader: JsonReader): TimeServerInfo {
    var id: String? = null
    var hostname: String? = null
    var selected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)

        1 -> hostname = nullableStringAdapter.fromJson(reader)

        2 -> selected = nullableBooleanAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeServerInfo(
        id = id,
        hostname = hostname,
        selected = selected
    )
  }
}
