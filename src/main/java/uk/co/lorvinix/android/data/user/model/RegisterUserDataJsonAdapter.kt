/*
 * Reads and writes RegisterUserData by delegating the nested user object to the
 * RegisterUserContentData adapter supplied by Moshi. The user key is mandatory. A JSON null for it
 * throws unexpectedNull during the loop, and a missing key throws missingProperty after the object
 * closes. Unknown keys are skipped.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RegisterUserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterUserData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")
    /**
     * Fetched once from Moshi when this adapter is built and reused for every call.
     */
    private val registerUserContentDataAdapter: JsonAdapter<RegisterUserContentData?> = moshi.adapter(RegisterUserContentData::class.java, emptySet(), "user")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RegisterUserData)"
    }

    override fun fromJson(reader: JsonReader): RegisterUserData {
        var user: RegisterUserContentData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If user appears more than once, the last value wins.
                0 -> user = registerUserContentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check comes after endObject, so the whole object is consumed before
        // failing.
        return RegisterUserData(user ?: throw Util.missingProperty("user", "user", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RegisterUserData?) {
        if (value_ == null) {
            // Null input is refused; wrap with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("user")
            registerUserContentDataAdapter.toJson(writer, value_.user)
            writer.endObject()
        }
    }
}
