/*
 * Converts WifiNetworkSSIDStatus to and from JSON while keeping the data class's defaults for keys
 * missing from the input. fromJson records in a bit mask which of the four keys it read. If all
 * four were present, it calls the primary constructor. Otherwise it looks up the synthetic
 * constructor through reflection, caches it in constructorRef, and passes it the mask so that
 * defaults fill the gaps. Of the four properties, only disable rejects an explicit null.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WifiNetworkSSIDStatusJsonAdapter(moshi: Moshi) : JsonAdapter<WifiNetworkSSIDStatus>() {
    /**
     * Volatile makes a constructor found by one thread visible to the others. Two threads may both
     * perform the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<WifiNetworkSSIDStatus>? = null

    public override fun toJson(writer: JsonWriter, value_: WifiNetworkSSIDStatus?): Unit {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SSID")
        nullableStringAdapter.toJson(writer, value_.ssid)
        writer.name("Key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("DHCP")
        nullableBooleanAdapter.toJson(writer, value_.dhcp)
        writer.name("disable")
        booleanAdapter.toJson(writer, value_.disable)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(").append("WifiNetworkSSIDStatus").append(')') }
    }

    public override fun fromJson(reader: JsonReader): WifiNetworkSSIDStatus {
        // disable has a non-null type, so it needs some starting value. When the key is absent,
        // the default constructor supplies the real value, not this false.
        var disable: Boolean = false
        reader.beginObject()
        var ssid: String? = null
        var key: String? = null
        var dhcp: Boolean? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ssid = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // stays null instead of becoming the default empty string.
                    mask = mask and 1.inv()
                }
                1 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    dhcp = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A null result here raises an error that names the property, because disable
                    // cannot hold null.
                    disable = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("disable", "disable", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, meaning all four keys were read. For example,
        // if only Key is missing, mask ends at -14 and the reflective path is taken.
        if (mask == -16) {
            return WifiNetworkSSIDStatus(ssid, key, dhcp, disable)
        }
        // Missing properties fall back to the defaults of the synthetic constructor
        val localConstructor: Constructor<WifiNetworkSSIDStatus> = this.constructorRef
                ?: WifiNetworkSSIDStatus::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The synthetic constructor applies the default for each parameter whose mask bit is still
        // set. The trailing null fills its marker parameter.
        return localConstructor.newInstance(ssid, key, dhcp, disable, mask, null)
    }

    private val booleanAdapter: JsonAdapter<Boolean>

    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    init {
        // Indices 0 to 3 here must match both the when branches and the mask bits in fromJson.
        options = JsonReader.Options.of("SSID", "Key", "DHCP", "disable")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "ssid")
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dhcp")
        // Boolean::class.java is the primitive boolean. Unlike nullableBooleanAdapter, it is
        // requested without null handling.
        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "disable")
    }
}
