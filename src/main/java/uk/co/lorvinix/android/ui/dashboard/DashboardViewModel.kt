/*
 * Holds the dashboard's state in one MutableStateFlow and exposes the selected index, the system
 * list and the display state as flows derived from it. On creation it starts a network refresh
 * that records loading, success or failure. It then follows the locally stored systems together
 * with the selected system id, keeping the list and the selected index current. Picking a list
 * position passes the matching system to the repository.
 */
package uk.co.lorvinix.android.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.system.repo.ActuatorTestManager
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.utils.NetworkState
import uk.co.lorvinix.android.utils.logv

class DashboardViewModel(private val systemRepository: SystemRepository,
                         private val actuatorTestManager: ActuatorTestManager,
) : ViewModel() {

    private val mutableState = MutableStateFlow(DashboardState())
    /**
     * Negative indices are filtered out, so when the selected id is missing from the list (index
     * -1), subscribers keep the last valid index. Only the initial value is -1. Eager sharing
     * starts collecting as soon as the view model is built.
     */
    val selectedIndexState = mutableState
            .map { it.selectedIndex }
            .filter { it >= 0 }
            .distinctUntilChanged()
            .onEach { logv("selected index: $it") }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = -1)
    val systemsState = mutableState.map { it.systems }.distinctUntilChanged()
    val displayState: Flow<DisplayState> = mutableState.map { it.displayState }.distinctUntilChanged()
    private var refreshSystemsJob: Job? = null
    private var systemsListJob: Job? = null

    init {
        refreshSystems()
        reloadSystems()
    }

    private fun refreshSystems() {
        // Cancels any earlier refresh so two runs cannot interleave their state updates.
        refreshSystemsJob?.cancel()
        refreshSystemsJob = viewModelScope.launch {
            try {
                mutableState.update { it.copy(networkState = NetworkState.Loading, error = null) }
                systemRepository.refreshSystemsOnly()
                mutableState.update { it.copy(networkState = NetworkState.Success) }
            } catch (e: Exception) {
                mutableState.update { it.copy(networkState = NetworkState.Failure, error = e) }
            }
        }
    }

    private fun reloadSystems() {
        // Debounce waits for 50 ms without new emissions, so a burst of local database changes
        // produces one list update.
        val systems = systemRepository
            .getAllSystemsForCurrentModeLocally().debounce(50)
            .map {
                // The selected id is read once for each emitted list, not observed.
                val currentSelectedSystemId = systemRepository.getCurrentSelectSystemId()
                    .value
                val currentSelectedSystem = it.firstOrNull { it.id == currentSelectedSystemId }
                // A directly connected system is shown on its own
                if (currentSelectedSystem?.usesDirectConnection == true) {
                    arrayOf(currentSelectedSystem)
                } else it
            }
            .onEach { models ->
                mutableState.update { it.copy(systems = models.toList(), error = null) }
            }
            .catch { e ->
                mutableState.update { it.copy(error = e) }
            }

        // Cancels the previous collector so only one pipeline writes systems and selectedIndex.
        systemsListJob?.cancel()
        val systemIndex = systemRepository.getCurrentSelectSystemId()
        // Recomputes whenever either the list or the selected id changes. For example, list [A, B]
        // with id B gives index 1, and a missing id gives -1.
        systemsListJob = systems
            .combine(systemIndex) { systems, systemId ->
                val idx = systems.indexOfFirst { it.id == systemId }
                mutableState.update { it.copy(selectedIndex = idx) }
            }
            .launchIn(viewModelScope)
    }

    fun setCurrentSelectSystem(position: Int){
        viewModelScope.launch {
            // The position refers to the list currently in state, which may be the single
            // direct-connection system. A position out of range gives null and nothing happens.
            val system = mutableState.value.systems.getOrNull(position)
            if(system != null) {
                systemRepository.onSystemSelected(system, forcefullyReload = false)
            }
        }
    }

}
