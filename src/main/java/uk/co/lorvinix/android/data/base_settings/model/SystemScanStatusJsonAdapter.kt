/*
 * Converts SystemScanStatus to and from a JSON object with one optional string field, activeState,
 * using a string adapter taken from the Moshi instance passed in. Reading collects that field,
 * skips every other name, and builds the object once the closing brace is consumed.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SystemScanStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemScanStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activeState")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "activeState")

  override fun toJson(writer: JsonWriter, value_: SystemScanStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("activeState")
    nullableStringAdapter.toJson(writer, value_.activeState)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(SystemScanStatus)") }

  override fun fromJson(reader: JsonReader): SystemScanStatus {
    var activeState: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing key and an explicit JSON null both leave activeState null, and a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> activeState = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SystemScanStatus(
        activeState = activeState
    )
  }
}
