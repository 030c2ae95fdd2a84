/*
 * Converts ZonedDateTime to and from JSON strings for Moshi. Writing always uses a single
 * millisecond-precision UTC pattern, while reading tries several formats in turn.
 */
package uk.co.lorvinix.android.net

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME
import org.threeten.bp.format.DateTimeFormatter.ISO_ZONED_DATE_TIME

class ZonedDateTimeAdapter : JsonAdapter<ZonedDateTime>() {

    /**
     * The trailing Z is a literal, which matches only because toJson converts to UTC first.
     */
    private val WRITE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    // Tried in order when parsing; the first one that succeeds wins
    private val READ_FORMATS = listOf(WRITE_FORMAT, ISO_DATE_TIME, ISO_ZONED_DATE_TIME)

    @FromJson
    override fun fromJson(reader: JsonReader): ZonedDateTime? {
        // A JSON null becomes the text "null", which no format parses, so it yields null like any
        // other unparsable input.
        val value: String = reader.readJsonValue().toString()
        for (format in READ_FORMATS) {
            try {
                return format.parse(value, ZonedDateTime.FROM)
            } catch (_ignore: Exception) {
            }
        }
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        // A null value writes JSON null. For example, 10:00+01:00 is written as 09:00:00.000Z.
        writer.value(value?.run { WRITE_FORMAT.format(withZoneSameInstant(ZoneOffset.UTC)) })
    }


}
