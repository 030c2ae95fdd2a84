/*
 * Holds the statistics screen state and feeds it from the statistics and system repositories. On
 * creation it loads the current system once to fill the location and temperature text, and it
 * starts one long-running collection that re-observes statistics whenever the system, the selected
 * time-slot filter or the refresh timestamp changes. UI events either rewrite the date frame
 * configuration inside _uiState or launch repository actions in viewModelScope. Those state
 * changes then reach both the statistics collection and the paging chain built on uiState.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import app.ui.util.ResourceText
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics
import uk.co.lorvinix.android.data.statistics.repo.StatisticsRepository
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.statistics.shared.ChartPackage
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

class StatisticsViewModel(
    internal val statisticsRepository: StatisticsRepository,
    internal val systemRepository: SystemRepository,
) : ViewModel() {
    internal val statisticsStartDate: LocalDate = LocalDate.of(2025, 9, 1)
    internal val _uiState = MutableStateFlow(StatisticsUiState())
    val uiState: StateFlow<StatisticsUiState> = _uiState
    internal val _statistics = MutableStateFlow<Statistics?>(null)

    // A new value restarts the statistics collection
    private val _refreshFlow = MutableStateFlow<LocalDateTime>(LocalDateTime.now())

    /**
     * Each wrapper takes the flow built before it, starting from uiState. The outermost one also
     * receives this view model.
     */
    private val pagingSource = TimeSlotPagingSourceFlow(SelectedTimePeriodFlow(DateFrameConfigurationFlow(uiState)), this)

    /**
     * flatMapLatest drops the previous Pager when a new source arrives. Pages hold three items; the
     * first load holds three too, because the source places page p by its load size.
     */
    val timeSlots = pagingSource.flatMapLatest { source ->
        Pager(PagingConfig(3, initialLoadSize = 3)) { source }.flow
    }

    init {
        viewModelScope.launch {
            // runCatching turns any exception from the repository into null. updateSystemInfo then
            // sets a null systemId and empty text instead of failing init.
            val system = runCatching { systemRepository.getCurrentFullSystemOnce() }.getOrNull()
            updateSystemInfo(system)
        }
        // This runs straight after the coroutine above is launched, without waiting for it, so the
        // two run concurrently.
        startCollection()
    }

    private fun startCollection() {
        viewModelScope.launch {
            // Re-init statistics collection if systemmodel changes
            val systemFlow = systemRepository.getCurrentSystemModel()
                .filterNotNull()
                .flatMapLatest { flow { emit(systemRepository.getCurrentFullSystemOnce()) } }
                .filterNotNull()
                .filterNot { it.id.isEmpty() }
                .distinctUntilChanged()
            // This is null when there is no configuration or no selected slot.
            // distinctUntilChanged stops unrelated state changes, such as the location text, from
            // restarting the observation.
            val filterFlow = _uiState
                .map { it.dateFrameConfiguration.getOrNull()?.selectedTimeSlot?.asStatisticsDateFrameFilter }
                .distinctUntilChanged()
            // Each refresh value rebuilds the combine, so statistics are observed again even when
            // the system and filter are unchanged. combine emits only after both flows have
            // produced a value. flatMapLatest cancels the previous observeStatistics, and
            // collectLatest cancels a handler still running when a newer pair arrives.
            _refreshFlow
                .flatMapLatest { combine(systemFlow, filterFlow, ::Pair) }
                .flatMapLatest { (system, filter) ->
                    statisticsRepository.observeStatistics(system, filter).map { system to it }
                }
                .collectLatest { onStatisticsCollected(it) }
        }
    }

    internal fun updateSystemInfo(system: SystemModel?) {
        val info = system?.let {
            // A null city leaves only the temperature string with no comma. A null result from
            // stringFromValue leaves only the city.
            listOfNotNull(it.city, it.getTemperature().stringFromValue(0, "\u00b0C")).joinToString(", ")
        } ?: ""
        _uiState.update { it.copy(systemId = system?.id, locationAndTemperatureText = ResourceText.of(info)) }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun onEvent(event: StatisticEvent) {
        when (event) {
            is StatisticEvent.PeriodSelected -> _uiState.update { state ->
                state.copy(
                    dateFrameConfiguration = state.dateFrameConfiguration.map {
                        // Choosing a period also resets the slot to that period's default, so the
                        // slot stays consistent with the period. This changes filterFlow. Nothing
                        // happens when dateFrameConfiguration holds no value to map.
                        it.copy(
                            selectedTimePeriod = event.period,
                            selectedTimeSlot = TimeSlotUiElement.TimeSlot.getDefaultForTimePeriod(event.period)
                        )
                    }
                )
            }

            is StatisticEvent.TimeSlotSelected -> _uiState.update { state ->
                state.copy(
                    dateFrameConfiguration = state.dateFrameConfiguration.map {
                        // Only the slot changes and the period is kept. The new slot's filter
                        // restarts the statistics observation.
                        it.copy(selectedTimeSlot = event.slot)
                    }
                )
            }

            is StatisticEvent.ChartPackagePicked -> when (event.chartPackage) {
                is ChartPackage.PremadePackage -> viewModelScope.launch {
                    statisticsRepository.activateSystemPackage(event.chartPackage.statisticsPackage)
                }

                is ChartPackage.UserDefinedPackage -> onEvent(
                    StatisticEvent.CustomChartPackagePicked(event.chartPackage.selectedOids)
                )
            }

            is StatisticEvent.CustomChartPackagePicked -> viewModelScope.launch {
                // A user-defined package reaches this line too, because it is re-dispatched as
                // CustomChartPackagePicked, so both paths activate with the same label and flag.
                statisticsRepository.activateOidCollection(event.selectedOids, "user-defined-package", true)
            }

            is StatisticEvent.ToggleStatisticsFilter -> viewModelScope.launch {
                statisticsRepository.toggleOid(event.oid)
            }

            // A new timestamp is a different value, so the StateFlow emits and the chain in
            // startCollection restarts.
            StatisticEvent.Refresh -> _refreshFlow.update { LocalDateTime.now() }
        }
    }

}
