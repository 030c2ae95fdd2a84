package uk.co.lorvinix.android.net

import M8.D_2
import M8.T_2
import M8.m_2
import M8.q_2
import M8.x_2
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 *  LocalDateTime to Json converter that accepts several date-time formats when reading
 */
class LocalDateTimeAdapter : q_2<LocalDateTime>() {

    @T_2
    override fun toJson(writer: D_2, value: LocalDateTime?) {
        writer.P(value?.format(WRITE_FORMAT) )
    }

    /**
     * Space-separated, second precision; fractional seconds are not written.
     */
    private val WRITE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * ISO_DATE_TIME takes the 'T' form with or without offset; any offset is dropped, not applied.
     */
    private val READ_FORMATS: List<DateTimeFormatter> = listOf(
        WRITE_FORMAT,
        DateTimeFormatter.ISO_DATE_TIME,
        DateTimeFormatter.ISO_ZONED_DATE_TIME
    )

    @m_2
    override fun fromJson(reader: x_2): LocalDateTime? {
        val value = reader.U().toString()

        for (format in READ_FORMATS) {
            try {
                return LocalDateTime.parse(value, format)
            } catch (ignored: Exception) {
            }
        }

        // Unparseable input gives null instead of throwing.
        return null
    }
}
