/*
 * Moshi adapter that converts LocalDateTime to and from JSON. It writes "yyyy-MM-dd HH:mm:ss" with
 * a space separator. It reads that form, ISO date-times with a T and an optional offset, or zoned
 * ISO date-times, and drops any offset or zone.
 */
package uk.co.lorvinix.android.net

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 *  LocalDateTime to Json converter that accepts several date-time formats when reading
 */
class LocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        writer.value(value?.format(WRITE_FORMAT) )
    }

    /**
     * Declared after toJson but set when the adapter is constructed, so it is ready before any
     * call.
     */
    private val WRITE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val READ_FORMATS: List<DateTimeFormatter> = listOf(
        WRITE_FORMAT,
        DateTimeFormatter.ISO_DATE_TIME,
        DateTimeFormatter.ISO_ZONED_DATE_TIME
    )

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDateTime? {
        val value = reader.readJsonValue().toString()

        // The first format that matches wins, in list order; text that none of them parses yields
        // null rather than an exception.
        for (format in READ_FORMATS) {
            try {
                return LocalDateTime.parse(value, format)
            } catch (ignored: Exception) {
            }
        }

        return null
    }
}
