/*
 * Converts WifiNetworkInfo to and from a JSON object with eleven named keys. Two delegate
 * adapters, built in init from the supplied Moshi instance, handle the values: one for nullable
 * strings and one for the nullable DHCP boolean. toJson writes the keys in a fixed order. fromJson
 * matches keys against the options table by index, ignores any other key, and builds the object
 * from whatever it found.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WifiNetworkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WifiNetworkInfo>() {
    /**
     * Rejects a null object outright, so a caller that needs to write null must wrap this adapter
     * with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: WifiNetworkInfo?): Unit {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MAC")
        nullableStringAdapter.toJson(writer, value_.macAddress)
        writer.name("DHCP")
        nullableBooleanAdapter.toJson(writer, value_.dhcp)
        writer.name("IP")
        nullableStringAdapter.toJson(writer, value_.ip)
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
        writer.name("SSID")
        nullableStringAdapter.toJson(writer, value_.ssid)
        writer.name("Key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("signal")
        nullableStringAdapter.toJson(writer, value_.signal)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for
        // the class name and 1 for the closing parenthesis.
        return buildString(37) { append("GeneratedJsonAdapter(").append("WifiNetworkInfo").append(')') }
    }

    /**
     * Starts every property at null, so a key that is missing from the input yields null. Because
     * the data class has no defaults to apply, the primary constructor is called directly.
     */
    public override fun fromJson(reader: JsonReader): WifiNetworkInfo {
        var macAddress: String? = null
        var dhcp: Boolean? = null
        var ip: String? = null
        var ipv4: String? = null
        var ipv6: String? = null
        var subnetMask: String? = null
        var gateway: String? = null
        var dns: String? = null
        var ssid: String? = null
        var key: String? = null
        var signal: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, from 0 for MAC to 10 for signal,
            // or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their values, so extra fields in
                    // the input don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one.
                0 -> macAddress = nullableStringAdapter.fromJson(reader)
                1 -> dhcp = nullableBooleanAdapter.fromJson(reader)
                2 -> ip = nullableStringAdapter.fromJson(reader)
                3 -> ipv4 = nullableStringAdapter.fromJson(reader)
                4 -> ipv6 = nullableStringAdapter.fromJson(reader)
                5 -> subnetMask = nullableStringAdapter.fromJson(reader)
                6 -> gateway = nullableStringAdapter.fromJson(reader)
                7 -> dns = nullableStringAdapter.fromJson(reader)
                8 -> ssid = nullableStringAdapter.fromJson(reader)
                9 -> key = nullableStringAdapter.fromJson(reader)
                10 -> signal = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return WifiNetworkInfo(macAddress, dhcp, ip, ipv4, ipv6, subnetMask, gateway,
                dns, ssid, key, signal)
    }

    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    init {
        // The order of these names defines the indices that fromJson's when branches match.
        // Reordering them without updating the branches would store values in the wrong
        // properties.
        options = JsonReader.Options.of("MAC", "DHCP", "IP", "ipv4", "ipv6", "SubnetMask", "Gateway", "DNS",
                "SSID", "Key", "signal")
        // The last argument names a property for Moshi's error reporting; it is not a JSON key.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "macAddress")
        // javaObjectType asks for the boxed Boolean, whose standard adapter accepts a JSON null.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dhcp")
    }
}
