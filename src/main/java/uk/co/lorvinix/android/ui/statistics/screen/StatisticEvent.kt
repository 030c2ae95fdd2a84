/*
 * Lists the statistics screen's events as a sealed set, so any exhaustive `when` handler must
 * account for all six.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid
import uk.co.lorvinix.android.ui.statistics.shared.ChartPackage
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

sealed interface StatisticEvent {
    data class ChartPackagePicked(val chartPackage: ChartPackage) : StatisticEvent
    /**
     * Carries an explicit oid selection instead of a predefined ChartPackage.
     */
    data class CustomChartPackagePicked(val selectedOids: List<QualifiedStatisticsOid>) : StatisticEvent
    data class TimeSlotSelected(val slot: TimeSlotUiElement.TimeSlot) : StatisticEvent
    /**
     * Declared as an object because a refresh carries no data.
     */
    data object Refresh : StatisticEvent
    data class PeriodSelected(val period: TimePeriod) : StatisticEvent
    /**
     * Names one oid per event.
     */
    data class ToggleStatisticsFilter(val oid: QualifiedStatisticsOid) : StatisticEvent
}
