/*
 * Converts SystemDeviceInfo to and from a JSON object with five string keys, all handled by one
 * nullable String adapter. fromJson matches each key by its position in options, ignores unknown
 * keys and builds the object after the loop. toJson writes all five keys in the same fixed order.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SystemDeviceInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SystemDeviceInfo>() {
  /**
   * Each key's position here is the number matched in fromJson, so reordering the list breaks the
   * mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "checknumber",
      "serialnumber",
      "boiler_serial_number",
      "version",
      "mac",
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "checkNumber")

  /**
   * 38 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(SystemDeviceInfo)") }

  override fun fromJson(reader: JsonReader): SystemDeviceInfo {
    reader.beginObject()
    // Absent keys stay null, and a repeated key keeps its last value.
    var checkNumber: String? = null
    var serialNumber: String? = null
    var boilerSerialNumber: String? = null
    var version: String? = null
    var macAddress: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          checkNumber = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          serialNumber = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          boilerSerialNumber = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          version = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          macAddress = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // selectName gave -1 for an unknown key, so its name and value are skipped together.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SystemDeviceInfo(
        checkNumber = checkNumber,
        serialNumber = serialNumber,
        boilerSerialNumber = boilerSerialNumber,
        version = version,
        macAddress = macAddress,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemDeviceInfo?) {
    // A null object is refused; callers writing nullable values must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checknumber")
    nullableStringAdapter.toJson(writer, value_.checkNumber)
    writer.name("serialnumber")
    nullableStringAdapter.toJson(writer, value_.serialNumber)
    writer.name("boiler_serial_number")
    nullableStringAdapter.toJson(writer, value_.boilerSerialNumber)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("mac")
    nullableStringAdapter.toJson(writer, value_.macAddress)
    writer.endObject()
  }
}
