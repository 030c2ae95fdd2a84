package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.FlowCollector
import tariff.Loadable

/* Emits only the date frame configuration of each state. */
class DateFrameConfigurationCollector<in T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<StatisticsUiState> {
    override suspend fun emit(value: StatisticsUiState) {
        // Every state is forwarded, even when its configuration equals the previous one, because
        // nothing here filters duplicates.
        val transformed: Loadable<DateFrameConfiguration> = value.dateFrameConfiguration
        /* T is the downstream's element type, so the cast is unchecked. */
        @Suppress("UNCHECKED_CAST")
        return downstream.emit(transformed as T)
    }
}
