/*
 * Reads and writes AlarmInfoStatus as a JSON object with the keys active and baseURL. Each value
 * is handed to a nullable Boolean or String adapter that is taken from the Moshi instance when the
 * adapter is constructed.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlarmInfoStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlarmInfoStatus>() {
    /**
     * The order of the names matters: selectName returns 0 for active and 1 for baseURL, and the
     * branches in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "baseURL")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "active")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "baseUrl")

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("AlarmInfoStatus").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AlarmInfoStatus {
        reader.beginObject()
        var active: Boolean? = null
        var baseUrl: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1, and that key and its value are skipped, so an extra field
            // such as {"x":1} does not fail parsing. A key that is missing leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> active = nullableBooleanAdapter.fromJson(reader)
                1 -> baseUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AlarmInfoStatus(active, baseUrl)
    }

    override fun toJson(writer: JsonWriter, value_: AlarmInfoStatus?) {
        // A null value throws NullPointerException, with a message that points to nullSafe() for
        // writing nullable values.
        requireNotNull(value_) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names written match the keys read, so the output parses back through fromJson.
        writer.beginObject()
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("baseURL")
        nullableStringAdapter.toJson(writer, value_.baseUrl)
        writer.endObject()
    }
}
