package uk.co.lorvinix.android.net

import M8.D_2
import M8.T_2
import M8.m_2
import M8.q_2
import M8.x_2
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 *  LocalDate to Json converter that accepts several date formats when reading
 */
class LocalDateAdapter : q_2<LocalDate>() {

    private val WRITE_FORMAT = DateTimeFormatter.f
    /**
     * Tried in order; the first that parses wins. A zoned value yields only its date, dropping
     * time and zone.
     */
    private val READ_FORMATS: List<DateTimeFormatter> = listOf(
        WRITE_FORMAT,
        DateTimeFormatter.ISO_ZONED_DATE_TIME
    )

    @m_2
    override fun fromJson(reader: x_2): LocalDate? {
        val value = reader.U().toString()

        for (format in READ_FORMATS) {
            try {
                return LocalDate.parse(value, format)
            } catch (ignored: Exception) {
            }
        }
        // Unparseable input gives null instead of throwing.
        return null
    }

    @T_2
    override fun toJson(writer: D_2, value: LocalDate?) {
        writer.P(value?.format(WRITE_FORMAT) )
    }
}
