/*
 * Holds one statistics time-frame tile: its title, selected date and sections, which may still be
 * loading.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import org.threeten.bp.LocalDate
import tariff.Loadable
import text.holder.LocalizedText

data class StatisticsTimeFrameTile(
    val title: LocalizedText,
    val selectedDate: LocalDate,
    val sections: Loadable<List<StatisticsTimeFrameTileSection>>
)
