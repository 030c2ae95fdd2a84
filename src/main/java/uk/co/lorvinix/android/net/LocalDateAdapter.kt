/*
 * Moshi adapter that converts LocalDate to and from JSON. It writes ISO dates (yyyy-MM-dd) and
 * reads either that form or a full ISO zoned date-time, of which it keeps only the date part as
 * written.
 */
package uk.co.lorvinix.android.net

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 *  LocalDate to Json converter that accepts several date formats when reading
 */
class LocalDateAdapter : JsonAdapter<LocalDate>() {

    private val WRITE_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE
    private val READ_FORMATS: List<DateTimeFormatter> = listOf(
        WRITE_FORMAT,
        DateTimeFormatter.ISO_ZONED_DATE_TIME
    )

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDate? {
        val value = reader.readJsonValue().toString()

        // Formats are tried in list order and the first that parses wins. If none parses, the
        // field becomes null instead of raising an error.
        for (format in READ_FORMATS) {
            try {
                return LocalDate.parse(value, format)
            } catch (ignored: Exception) {
            }
        }
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        // A null date is written as JSON null.
        writer.value(value?.format(WRITE_FORMAT) )
    }
}
