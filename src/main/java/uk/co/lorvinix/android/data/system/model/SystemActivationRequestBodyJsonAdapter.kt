/*
 * Reads and writes SystemActivationRequestBody as a JSON object with "system" and "owner_email".
 * Both fields are required. fromJson throws unexpectedNull when a key carries a JSON null, and
 * throws missingProperty when a key never appears; the missing checks run after the object ends.
 * Other keys are skipped. toJson writes the two keys in that fixed order and rejects a null body.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemActivationRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SystemActivationRequestBody>() {
    /**
     * Branch 0 in fromJson is "system" and branch 1 is "owner_email", following the order here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("system", "owner_email")

    private val systemActivationRequestBodySystemAdapter: JsonAdapter<SystemActivationRequestBodySystem> =
        moshi.adapter(SystemActivationRequestBodySystem::class.java, emptySet(), "system")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ownerEmail")

    override fun toString(): String = "GeneratedJsonAdapter(SystemActivationRequestBody)"

    override fun fromJson(reader: JsonReader): SystemActivationRequestBody? {
        var system: SystemActivationRequestBodySystem? = null
        var ownerEmail: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> system = systemActivationRequestBodySystemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("system", "system", reader)
                1 -> ownerEmail = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ownerEmail", "owner_email", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked only after endObject and with system first, so {"owner_email":"x"} fails here on
        // system once the whole object has been consumed.
        if (system == null) {
            throw Util.missingProperty("system", "system", reader)
        }
        if (ownerEmail == null) {
            throw Util.missingProperty("ownerEmail", "owner_email", reader)
        }

        return SystemActivationRequestBody(
            system = system,
            ownerEmail = ownerEmail,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SystemActivationRequestBody?) {
        // A null value throws at once, so writing a nullable field needs the nullSafe() wrapper of
        // this adapter.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("system")
        systemActivationRequestBodySystemAdapter.toJson(writer, value.system)
        writer.name("owner_email")
        stringAdapter.toJson(writer, value.ownerEmail)
        writer.endObject()
    }
}
