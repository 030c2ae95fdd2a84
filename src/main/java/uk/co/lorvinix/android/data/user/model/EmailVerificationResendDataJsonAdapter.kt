/*
 * Reads and writes EmailVerificationResendData as a JSON object with a single email key. fromJson
 * scans every key, keeps only email and skips the rest. After the object closes it throws if email
 * never appeared. toJson rejects a null value and writes the one key.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EmailVerificationResendDataJsonAdapter(moshi: Moshi) : JsonAdapter<EmailVerificationResendData>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        options = JsonReader.Options.of("email")
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")
    }

    override fun fromJson(reader: JsonReader): EmailVerificationResendData {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // A present but null email fails here with unexpectedNull, which is a
                    // different error from the missingProperty thrown for an absent key.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"x"} reaches this point with email still null, so missingProperty
        // is thrown.
        return if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        } else {
            EmailVerificationResendData(email)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmailVerificationResendData?) {
        // To write a nullable value, callers wrap this adapter with nullSafe(), because this
        // method handles only non-null input.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EmailVerificationResendData)"
    }
}
