/*
 * Forwards the selected time period of each date frame configuration that getOrNull resolves;
 * unresolved or period-less values emit nothing downstream.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.FlowCollector
import tariff.Loadable

class SelectedTimePeriodCollector(
    private val downstream: FlowCollector<TimePeriod>,
) : FlowCollector<Loadable<DateFrameConfiguration>> {
    override suspend fun emit(value: Loadable<DateFrameConfiguration>) {
        val transformed: TimePeriod? = value.getOrNull()?.selectedTimePeriod
        transformed?.also { downstream.emit(it) }
    }
}
