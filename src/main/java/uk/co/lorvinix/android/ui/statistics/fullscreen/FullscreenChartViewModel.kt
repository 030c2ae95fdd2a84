/*
 * Turns the repository's current statistics for one system into a fullscreen chart state and sends
 * filter toggles back to that repository. Loaded Statistics become a FullscreenChartState built
 * from ChartUiState.fromStatistics plus the time slot fixed in the arguments, while a null
 * Loadable stays null.
 */
package uk.co.lorvinix.android.ui.statistics.fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tariff.Loadable
import uk.co.lorvinix.android.data.statistics.repo.StatisticsRepository
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class FullscreenChartViewModel(
    arguments: FullscreenChartContract.Arguments,
    private val statisticsRepository: StatisticsRepository,
) : ViewModel() {

    /**
     * Upstream collection continues for 5 seconds after the last subscriber leaves, and the
     * infinite replay expiration keeps the last value cached after it stops. Until the first
     * emission, readers see Loading.
     */
    val state: StateFlow<Loadable<FullscreenChartState>?> =
        statisticsRepository
            .getCurrentStatistics(arguments.systemId)
            .map { loadable ->
                loadable?.map { statistics ->
                    FullscreenChartState(
                        chartUiState = ChartUiState.fromStatistics(statistics),
                        timeSlot = arguments.timeSlot,
                    )
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds, Duration.INFINITE.inWholeMilliseconds),
                initialValue = Loadable.Loading(),
            )

    fun onEvent(event: FullscreenChartEvent) {
        when (event) {
            is FullscreenChartEvent.ToggleStatisticsFilter -> {
                // Launched in viewModelScope, so onEvent returns at once and the call is cancelled
                // if the ViewModel is cleared.
                viewModelScope.launch {
                    statisticsRepository.toggleOid(event.oid)
                }
            }
        }
    }
}
