/*
 * Converts SystemActivationRequestBodySystem to and from JSON with Moshi. fromJson walks the
 * object once and keeps each known field in a local, and a bit mask records which defaulted fields
 * were present. It then builds the instance either by a direct constructor call or, when a default
 * is still needed, through the reflective defaults constructor cached in _constructorRef. toJson
 * writes every field under its JSON name in a fixed order. The names list, the when branches and
 * the params indices must all stay aligned with the data class's parameter order.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SystemActivationRequestBodySystemJsonAdapter(moshi: Moshi) : JsonAdapter<SystemActivationRequestBodySystem>() {
    /**
     * selectName returns an index into this list, so each position must match its when branch in
     * fromJson; reordering one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mac_address", "name", "address1", "address2", "postcode", "city", "region", "country", "system_status", "boiler_image_name", "serial_number", "boiler_serial_number", "ssid", "boiler")

    /**
     * Used for the non-null properties; a null read through it is rejected by the explicit checks
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "macAddress")

    /**
     * Shared by the three nullable properties, systemStatus, boilerImageName and
     * boilerSerialNumber, so a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "systemStatus")

    /**
     * Duplicate keys are not rejected: a later occurrence overwrites the earlier value, and for
     * the defaulted fields the mask bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): SystemActivationRequestBodySystem {
        var macAddress: String? = null
        var name: String? = null
        var address1: String? = null
        var address2: String? = null
        var postcode: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        var systemStatus: String? = null
        var boilerImageName: String? = null
        var serialNumber: String? = null
        var boilerSerialNumber: String? = null
        var ssid: String? = null
        var boiler: String? = null
        // Bits 8 and 9 match the parameter positions of systemStatus and boilerImageName; every
        // bit starts set, meaning "use the default", and a bit is cleared once its field is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    macAddress = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here with unexpectedNull; a key that
                    // never appears is caught later by missingProperty when the object is built.
                    if (macAddress == null) {
                        throw Util.unexpectedNull("macAddress", "mac_address", reader)
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> {
                    address1 = stringAdapter.fromJson(reader)
                    if (address1 == null) {
                        throw Util.unexpectedNull("address1", "address1", reader)
                    }
                }

                3 -> {
                    address2 = stringAdapter.fromJson(reader)
                    if (address2 == null) {
                        throw Util.unexpectedNull("address2", "address2", reader)
                    }
                }

                4 -> {
                    postcode = stringAdapter.fromJson(reader)
                    if (postcode == null) {
                        throw Util.unexpectedNull("postcode", "postcode", reader)
                    }
                }

                5 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }

                6 -> {
                    region = stringAdapter.fromJson(reader)
                    if (region == null) {
                        throw Util.unexpectedNull("region", "region", reader)
                    }
                }

                7 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                }

                8 -> {
                    systemStatus = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because an explicit
                    // null still counts as supplied.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    boilerImageName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    serialNumber = stringAdapter.fromJson(reader)
                    if (serialNumber == null) {
                        throw Util.unexpectedNull("serialNumber", "serial_number", reader)
                    }
                }

                // boilerSerialNumber has no default, so it takes no mask bit; if the key is absent
                // it stays null and is passed as null.
                11 -> boilerSerialNumber = nullableStringAdapter.fromJson(reader)
                12 -> {
                    ssid = stringAdapter.fromJson(reader)
                    if (ssid == null) {
                        throw Util.unexpectedNull("ssid", "ssid", reader)
                    }
                }

                13 -> {
                    boiler = stringAdapter.fromJson(reader)
                    if (boiler == null) {
                        throw Util.unexpectedNull("boiler", "boiler", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffcff is the start value with only bits 8 and 9 cleared, so this branch runs only
        // when both defaulted fields appeared. For example, JSON with system_status but no
        // boiler_image_name leaves mask0 at 0xfffffeff, so the reflective branch is taken and the
        // still-set bit 9 tells the constructor to apply the default for boilerImageName.
        return if (mask0 == 0xfffffcff.toInt()) {
            // All parameters with defaults are provided, we're good to go!
            @Suppress("UNCHECKED_CAST")
            SystemActivationRequestBodySystem(


                macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                address1 = address1 ?: throw Util.missingProperty("address1", "address1", reader),
                address2 = address2 ?: throw Util.missingProperty("address2", "address2", reader),
                postcode = postcode ?: throw Util.missingProperty("postcode", "postcode", reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                region = region ?: throw Util.missingProperty("region", "region", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                systemStatus = systemStatus,
                boilerImageName = boilerImageName,
                serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serial_number", reader),
                boilerSerialNumber = boilerSerialNumber,
                ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
                boiler = boiler ?: throw Util.missingProperty("boiler", "boiler", reader)
            )
        } else {
            // Reflection with null-safety
            val localConstructor = _constructorRef ?: SystemActivationRequestBodySystem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { _constructorRef = it }

            // Sixteen slots: the fourteen properties in declaration order, then the mask and the
            // marker argument that Kotlin's defaults constructor takes.
            val params = arrayOfNulls<Any>(16)
            params[0] = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader)
            params[1] = name ?: throw Util.missingProperty("name", "name", reader)
            params[2] = address1 ?: throw Util.missingProperty("address1", "address1", reader)
            params[3] = address2 ?: throw Util.missingProperty("address2", "address2", reader)
            params[4] = postcode ?: throw Util.missingProperty("postcode", "postcode", reader)
            params[5] = city ?: throw Util.missingProperty("city", "city", reader)
            params[6] = region ?: throw Util.missingProperty("region", "region", reader)
            params[7] = country ?: throw Util.missingProperty("country", "country", reader)
            params[8] = systemStatus
            params[9] = boilerImageName
            params[10] = serialNumber ?: throw Util.missingProperty("serialNumber", "serial_number", reader)
            params[11] = boilerSerialNumber
            params[12] = ssid ?: throw Util.missingProperty("ssid", "ssid", reader)
            params[13] = boiler ?: throw Util.missingProperty("boiler", "boiler", reader)
            // The constructor substitutes the default for each defaulted parameter whose bit is
            // still set; bits for parameters without defaults are not consulted.
            params[14] = mask0
            // The marker slot is passed as null; it only gives the defaults constructor a
            // signature distinct from the primary one.
            params[15] = null

            // Any exception thrown inside the constructor reaches the caller wrapped in
            // InvocationTargetException, as with all reflective construction.
            localConstructor.newInstance(*params)
        }
    }

    /**
     * Writes all fourteen names in declaration order, nullable fields included; whether a null
     * value is emitted or its name dropped follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SystemActivationRequestBodySystem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mac_address")
        stringAdapter.toJson(writer, value_.macAddress)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address1")
        stringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        stringAdapter.toJson(writer, value_.address2)
        writer.name("postcode")
        stringAdapter.toJson(writer, value_.postcode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("system_status")
        nullableStringAdapter.toJson(writer, value_.systemStatus)
        writer.name("boiler_image_name")
        nullableStringAdapter.toJson(writer, value_.boilerImageName)
        writer.name("serial_number")
        stringAdapter.toJson(writer, value_.serialNumber)
        writer.name("boiler_serial_number")
        nullableStringAdapter.toJson(writer, value_.boilerSerialNumber)
        writer.name("ssid")
        stringAdapter.toJson(writer, value_.ssid)
        writer.name("boiler")
        stringAdapter.toJson(writer, value_.boiler)
        writer.endObject()
    }

    @Volatile
    private var _constructorRef: Constructor<SystemActivationRequestBodySystem>? = null

    override fun toString(): String {
        // The capacity 55 is exactly the length of the fixed text appended.
        return buildString(55) { append("GeneratedJsonAdapter(SystemActivationRequestBodySystem)") }
    }
}
