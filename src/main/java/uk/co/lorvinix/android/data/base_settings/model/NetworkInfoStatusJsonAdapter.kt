/*
 * Reads and writes NetworkInfoStatus as a JSON object, mapping each JSON key to one constructor
 * argument. fromJson walks the object once and matches each key against options. It then sends the
 * value to a shared String adapter or to a Boolean adapter. toJson writes the same eight keys back
 * in a fixed order. The link state travels as its raw string both ways, so reading then writing
 * keeps the text unchanged.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkInfoStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NetworkInfoStatus>() {
  /**
   * Order matters here: selectName returns a key's position in this list, and the indices 0 to 7
   * in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "MAC",
      "DHCP",
      "ipv4",
      "ipv6",
      "SubnetMask",
      "Gateway",
      "DNS",
      "linkState",
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "macAddress")

  /**
   * Uses the boxed Boolean type, so DHCP can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dhcp")

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(NetworkInfoStatus)") }

  override fun fromJson(reader: JsonReader): NetworkInfoStatus {
    reader.beginObject()
    // Keys missing from the input leave their value null, and a key given twice keeps its last
    // value.
    var macAddress: String? = null
    var dhcp: Boolean? = null
    var ipv4: String? = null
    var ipv6: String? = null
    var subnetMask: String? = null
    var gateway: String? = null
    var dns: String? = null
    var _linkStateValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          macAddress = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          dhcp = nullableBooleanAdapter.fromJson(reader)
        }
        2 -> {
          ipv4 = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          ipv6 = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          subnetMask = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          gateway = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          dns = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          _linkStateValue = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys return -1. Both the name and its value must be skipped so the reader
          // lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworkInfoStatus(
        macAddress = macAddress,
        dhcp = dhcp,
        ipv4 = ipv4,
        ipv6 = ipv6,
        subnetMask = subnetMask,
        gateway = gateway,
        dns = dns,
        _linkStateValue = _linkStateValue,
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkInfoStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MAC")
    nullableStringAdapter.toJson(writer, value_.macAddress)
    writer.name("DHCP")
    nullableBooleanAdapter.toJson(writer, value_.dhcp)
    writer.name("ipv4")
    nullableStringAdapter.toJson(writer, value_.ipv4)
    writer.name("ipv6")
    nullableStringAdapter.toJson(writer, value_.ipv6)
    writer.name("SubnetMask")
    nullableStringAdapter.toJson(writer, value_.subnetMask)
    writer.name("Gateway")
    nullableStringAdapter.toJson(writer, value_.gateway)
    writer.name("DNS")
    nullableStringAdapter.toJson(writer, value_.dns)
    // Writes the raw string, not the derived linkState Boolean.
    writer.name("linkState")
    nullableStringAdapter.toJson(writer, value_._linkStateValue)
    writer.endObject()
  }
}
