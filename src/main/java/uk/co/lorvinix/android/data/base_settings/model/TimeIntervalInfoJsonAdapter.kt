/*
 * Reads and writes TimeIntervalInfo as a JSON object with the string fields key and value, and one
 * nullable string adapter serves both. toJson always writes key before value. fromJson matches
 * names against a fixed table, skips unknown names, and builds the object after the closing brace.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TimeIntervalInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeIntervalInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toJson(writer: JsonWriter, value_: TimeIntervalInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(TimeIntervalInfo)") }

  override fun fromJson(reader: JsonReader): TimeIntervalInfo {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's position in options, 0 for key and 1 for value, or -1 for
      // any other name; a repeated name overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> key = nullableStringAdapter.fromJson(reader)

        1 -> value = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeIntervalInfo(
        key = key,
        value = value
    )
  }
}
