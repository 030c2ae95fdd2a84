/*
 * Loads statistics for one system and date frame, and forwards each Loadable result, paired with
 * that system, to the given collector.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import tariff.Loadable
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrameFilter
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsFilter
import uk.co.lorvinix.android.data.system.model.SystemModel

class StatisticsViewModelFlatMapLatest(
    private val viewModel: StatisticsViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Pair<SystemModel, Loadable<*>>>,
        value: Pair<SystemModel, StatisticsDateFrameFilter>,
    ) {
        // The previous filter is reused only when the current state's systemId equals the new
        // system's id. For example, a stored filter F for system 5 with new system 5 gives
        // F.copy(dateFrame), while system 7, or no stored state, gives
        // StatisticsFilter().copy(dateFrame). emitAll suspends until the repository flow
        // completes.
        collector.emitAll(
            SystemLoadableFlow(
                upstream = viewModel
                    .statisticsRepository
                    .load(
                        system = value.first,
                        filter = (viewModel._statistics.value?.filter.takeIf { viewModel._statistics.value?.systemId == value.first.id } ?: StatisticsFilter())
                            .copy(dateFrame = value.second),
                    ),
                system = value.first,
            )
        )
    }
}
