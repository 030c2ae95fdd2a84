/*
 * Reads and writes CreateSessionBody as a JSON object with email and password string keys. Both
 * keys are required. An explicit null fails as soon as it is read, and a key that is never seen
 * fails after the object closes. One shared string adapter serves both fields, and any other key
 * is skipped together with its value.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CreateSessionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSessionBody>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        // Position 0 is email and position 1 is password, matching the branches in fromJson.
        options = JsonReader.Options.of("email", "password")
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")
    }

    override fun fromJson(reader: JsonReader): CreateSessionBody {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key, so extra fields from the server do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Email is checked before password, so an object missing both keys reports only the
        // missing email.
        return if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        } else if (password == null) {
            throw Util.missingProperty("password", "password", reader)
        } else {
            CreateSessionBody(email, password = password)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateSessionBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in a fixed order, email then password, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateSessionBody)"
    }
}
