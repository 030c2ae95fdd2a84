/*
 * Converts between a ManualIpAddress and a JSON object with the keys Address and Connection.
 * fromJson matches each key to an index in options, reads its value with a nullable string or
 * boolean adapter, and builds the object after the closing brace. toJson writes both keys in a
 * fixed order.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class ManualIpAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManualIpAddress>() {
    /**
     * In fromJson, index 0 feeds ipAddress and index 1 feeds isConnected, so the order here must
     * match those branches.
     */
    private val options: Options = Options.of(
        "Address",
        "Connection",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ipAddress")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isConnected")

    /**
     * The capacity 37 is the length of the appended text: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ManualIpAddress)") }

    override fun fromJson(reader: JsonReader): ManualIpAddress {
        reader.beginObject()
        var ipAddress: String? = null
        var isConnected: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, and a missing key
                    // leaves its field null.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> ipAddress = nullableStringAdapter.fromJson(reader)
                1 -> isConnected = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ManualIpAddress(
            ipAddress = ipAddress,
            isConnected = isConnected,
        )
    }

    override fun toJson(writer: JsonWriter, value: ManualIpAddress?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value.ipAddress)
        writer.name("Connection")
        nullableBooleanAdapter.toJson(writer, value.isConnected)
        writer.endObject()
    }
}
