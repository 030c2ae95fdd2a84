/*
 * A Moshi adapter between JSON objects and ProgramSettingJson. Every field is nullable and
 * defaults to null, so fromJson needs no presence mask. A missing key and an explicit null both
 * produce null. It calls the constructor directly, and keys it doesn't recognise are skipped.
 * toJson writes start, stop, time and value in that fixed order.
 */
package uk.co.lorvinix.android.data.circuit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProgramSettingJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramSettingJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "stop", "time", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "start")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(ProgramSettingJson)"

  override fun fromJson(reader: JsonReader): ProgramSettingJson {
    var start: String? = null
    var stop: String? = null
    var time: String? = null
    var value: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> start = nullableStringAdapter.fromJson(reader)
        1 -> stop = nullableStringAdapter.fromJson(reader)
        2 -> time = nullableStringAdapter.fromJson(reader)
        3 -> value = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProgramSettingJson(
        start = start,
        stop = stop,
        time = time,
        value = value
    )
  }

  /**
   * Null is refused here, so nullable use requires wrapping the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ProgramSettingJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    nullableStringAdapter.toJson(writer, value_.start)
    writer.name("stop")
    nullableStringAdapter.toJson(writer, value_.stop)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("value")
    nullableFloatAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
