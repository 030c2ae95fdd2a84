/*
 * Converts InvitationData to and from a JSON object with the string fields "id" and "name" for
 * Moshi. fromJson matches each key against options by index, skips unknown keys and throws if
 * either field is null or absent. toJson writes both fields in a fixed order and rejects a null
 * value.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvitationDataJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): InvitationData {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "id", 1 for "name" and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed to step past an unknown key and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once. If a key repeats, the last value wins.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // An absent key is reported only after the whole object has been read.
        return InvitationData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InvitationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(InvitationData)") }
}
