/*
 * A cold flow of date-frame filters taken from an upstream UI-state flow. Each collect call
 * collects the upstream again through a new DateFrameFilterCollector that wraps the caller's
 * collector.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrameFilter

class DateFrameFilterFlow(
    private val upstream: Flow<StatisticsUiState>,
) : Flow<StatisticsDateFrameFilter?> {
    override suspend fun collect(
        collector: FlowCollector<StatisticsDateFrameFilter?>,
    ) {
        upstream
            .collect(
                collector = DateFrameFilterCollector(
                    downstream = collector,
                ),
            )
    }
}
