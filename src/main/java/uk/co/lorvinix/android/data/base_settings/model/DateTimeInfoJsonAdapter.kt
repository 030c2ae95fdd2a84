/*
 * Reads and writes DateTimeInfo as a JSON object with a single dateTime key. The value goes to
 * whatever LocalDateTime adapter the given Moshi instance supplies.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import org.threeten.bp.LocalDateTime

class DateTimeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateTimeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dateTime")
    /**
     * Moshi has no built-in LocalDateTime adapter, so the Moshi instance passed in must have one
     * registered, or this lookup throws during construction.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java,
        emptySet(), "dateTime")

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("DateTimeInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DateTimeInfo {
        reader.beginObject()
        var dateTime: LocalDateTime? = null
        while (reader.hasNext()) {
            // Any other key is skipped along with its value. If dateTime is absent, the result
            // holds null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dateTime = nullableLocalDateTimeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DateTimeInfo(dateTime)
    }

    override fun toJson(writer: JsonWriter, value_: DateTimeInfo?) {
        // A null input throws NullPointerException instead of writing a JSON null.
        requireNotNull(value_) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateTime")
        nullableLocalDateTimeAdapter.toJson(writer, value_.dateTime)
        writer.endObject()
    }
}
