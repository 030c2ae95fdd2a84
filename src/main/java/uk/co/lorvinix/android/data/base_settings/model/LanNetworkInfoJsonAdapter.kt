/*
 * Converts between a LanNetworkInfo and a JSON object with the keys MAC, DHCP, IP, ipv4, ipv6,
 * SubnetMask, Gateway and DNS. fromJson matches each key against options and reads its value with
 * one of two shared nullable adapters, then builds the object after the closing brace. toJson
 * writes the eight keys back in the same fixed order. Any key may be absent or null, so any field
 * can come out null.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LanNetworkInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanNetworkInfo>() {
    /**
     * Positions here are the indices selectName returns, and fromJson's when branches depend on
     * them, so reordering these names means renumbering those branches.
     */
    private val options: Options = Options.of(
        "MAC",
        "DHCP",
        "IP",
        "ipv4",
        "ipv6",
        "SubnetMask",
        "Gateway",
        "DNS",
    )

    /**
     * This one adapter serves all seven string fields, not only the MAC address.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "macAddress")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dhcp")

    /**
     * The capacity 36 equals the length of the appended text: 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(LanNetworkInfo)") }

    override fun fromJson(reader: JsonReader): LanNetworkInfo {
        reader.beginObject()
        var macAddress: String? = null
        var dhcp: Boolean? = null
        var ip: String? = null
        var ipv4: String? = null
        var ipv6: String? = null
        var subnetMask: String? = null
        var gateway: String? = null
        var dns: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key and its whole value, nested or not, are skipped, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats, the later value overwrites the earlier one, so the last
                // occurrence wins.
                0 -> macAddress = nullableStringAdapter.fromJson(reader)
                1 -> dhcp = nullableBooleanAdapter.fromJson(reader)
                2 -> ip = nullableStringAdapter.fromJson(reader)
                3 -> ipv4 = nullableStringAdapter.fromJson(reader)
                4 -> ipv6 = nullableStringAdapter.fromJson(reader)
                5 -> subnetMask = nullableStringAdapter.fromJson(reader)
                6 -> gateway = nullableStringAdapter.fromJson(reader)
                7 -> dns = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return LanNetworkInfo(
            macAddress = macAddress,
            dhcp = dhcp,
            ip = ip,
            ipv4 = ipv4,
            ipv6 = ipv6,
            subnetMask = subnetMask,
            gateway = gateway,
            dns = dns,
        )
    }

    override fun toJson(writer: JsonWriter, value: LanNetworkInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Whether null fields are written as null or dropped depends on the writer's
        // serializeNulls setting, not on this adapter.
        writer.name("MAC")
        nullableStringAdapter.toJson(writer, value.macAddress)
        writer.name("DHCP")
        nullableBooleanAdapter.toJson(writer, value.dhcp)
        writer.name("IP")
        nullableStringAdapter.toJson(writer, value.ip)
        writer.name("ipv4")
        nullableStringAdapter.toJson(writer, value.ipv4)
        writer.name("ipv6")
        nullableStringAdapter.toJson(writer, value.ipv6)
        writer.name("SubnetMask")
        nullableStringAdapter.toJson(writer, value.subnetMask)
        writer.name("Gateway")
        nullableStringAdapter.toJson(writer, value.gateway)
        writer.name("DNS")
        nullableStringAdapter.toJson(writer, value.dns)
        writer.endObject()
    }
}
