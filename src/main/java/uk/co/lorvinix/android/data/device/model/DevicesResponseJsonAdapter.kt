/*
 * Converts DevicesResponse to and from JSON, handing each list element to whatever adapter Moshi
 * resolves for Device. The one field has no default, so no mask or reflective constructor is
 * needed: fromJson collects the list and fails if it is absent or null.
 */
package uk.co.lorvinix.android.data.device.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class DevicesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DevicesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("devices")

  /**
   * Types.newParameterizedType builds the List<Device> type so Moshi can resolve an element
   * adapter; an empty array yields an empty list.
   */
  private val listOfDeviceAdapter: JsonAdapter<List<Device>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Device::class.java), emptySet(),
      "devices")

  /**
   * Capacity 37 equals 21 + 15 + 1, the length of the resulting string.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DevicesResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): DevicesResponse {
    var devices: List<Device>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // devices
          devices = listOfDeviceAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("devices", "devices", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing devices key throws missingProperty; an explicit null was already rejected by
    // unexpectedNull.
    return DevicesResponse(
        devices = devices ?: throw Util.missingProperty("devices", "devices", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DevicesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("devices")
    listOfDeviceAdapter.toJson(writer, value_.devices)
    writer.endObject()
  }
}
