/*
 * Turns each incoming statistics UI state into its selected date-frame filter and passes it on to
 * the downstream collector, one emission for every state received.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrameFilter

class DateFrameFilterCollector(
    private val downstream: FlowCollector<StatisticsDateFrameFilter?>,
) : FlowCollector<StatisticsUiState> {
    override suspend fun emit(
        value: StatisticsUiState,
    ) {
        // When getOrNull on the date-frame configuration gives null, null is emitted rather than
        // skipped, so downstream still sees a value for that state.
        downstream
            .emit(
                value = value
                    .dateFrameConfiguration
                    .getOrNull()
                    ?.run {
                        selectedTimeSlot
                            .asStatisticsDateFrameFilter
                    },
            )
    }
}
