package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.DateTimeSection

//
// Maps every DateTimeSection of the upstream flow onto the UI state of DateTimeViewModel.
//
class DateTimeUiStateUpdateFlow(
    private val upstream: Flow<DateTimeSection>,
    private val viewModel: DateTimeViewModel
) : Flow<Unit> {

    /**
     * Each collection wraps the upstream in a new collector and emits one Unit per section, after
     * the UI state is updated.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(DateTimeUiStateUpdateCollector(collector, viewModel))
    }
}
