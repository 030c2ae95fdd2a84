/*
 * Domain model for one priced time period, holding its market price, optional category and local
 * start and end times. It renders the price as localized text built from literal and joined string
 * holders. Both renderings format with the default locale.
 */
package uk.co.lorvinix.android.data.energypilot.model

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import text.holder.JoinedStringHolder
import text.holder.LiteralStringHolder
import text.holder.LocalizedText

data class ElectricityTariff(
    val marketPrice: Double,
    val priceCategory: PriceCategory?,
    val endDateTime: LocalDateTime,
    val startDateTime: LocalDateTime,
) {
    val centString get() = "%.2f".format(marketPrice).asText()

    val centStringWithUnit get() = listOf(centString, "ct/kWh".asText()).joinToText("".asText())

    /**
     * Prices below 100 are shown in cents and larger ones are divided by 100 and shown in euros,
     * so 23.456 gives "23.46ct" and 150.0 gives "1.50€".
     */
    val priceString get() = when {
            marketPrice < 100 -> "%.2fct".format(marketPrice)
            else -> "%.2f€".format(marketPrice/100)
        }.asText()

    val priceStringWithUnit get() = listOf(priceString,"kWh".asText()).joinToText("/".asText())

    // True when the tariff period overlaps the current calendar day.
    fun isToday(): Boolean {
        val date = LocalDate.now()
        val today = LocalDateTime.of(date, LocalTime.MIN)
        val tomorrow = LocalDateTime.of(date.plusDays(1L), LocalTime.MIN)
        // The comparisons are strict, so a period ending exactly at today's midnight, or starting
        // exactly at tomorrow's midnight, does not count as today.
        return startDateTime < tomorrow && endDateTime > today
    }
}

private fun String.asText(): LocalizedText = LiteralStringHolder(this)

private fun List<LocalizedText>.joinToText(separator: LocalizedText): LocalizedText = JoinedStringHolder(this, separator)
