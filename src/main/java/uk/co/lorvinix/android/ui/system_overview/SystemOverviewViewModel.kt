/*
 * Backs the system overview screen, showing local systems, pending activations and, when the
 * cached user has an organization id, a searchable and paged list of remote systems. Screen state
 * lives in mutableState, which every loader and onEvent updates by copying, and the screen reads
 * it through state. One-off outcomes go out through eventChannel as events. Search text from
 * onEvent passes through a debounced collector set up in init, which clears the remote list and
 * reloads page 1. Selecting a system sets the repository's origin mode and current selection, then
 * emits SelectedSystem or RemoteLookupFailed.
 */
package uk.co.lorvinix.android.ui.system_overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.system.model.ResponseMeta
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.OriginMode
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository

@OptIn(FlowPreview::class)
class SystemOverviewViewModel(
    private val userRepository: UserRepository,
    private val systemRepository: SystemRepository
) : ViewModel() {

    /**
     * Holds the remote page request still running, so loadRemoteSystems can cancel it before
     * starting the next one.
     */
    private var remoteSystemsJob: Job? = null

    /**
     * Assigned in init before any loader runs, because the loaders write to it.
     */
    internal val mutableState: MutableStateFlow<SystemOverviewState>
    val state: StateFlow<SystemOverviewState>

    sealed class SystemOverviewDataEvent {
        object SelectedSystem : SystemOverviewDataEvent()
        object LookupRemoteSystem : SystemOverviewDataEvent()
        // Being a data class, two of these are equal only when their throwables are equal.
        data class RemoteLookupFailed(private val throwable: Throwable) :
            SystemOverviewDataEvent()
    }

    /**
     * A default Channel has no buffer, so send suspends until a collector of events takes the
     * value, and each event goes to only one collector.
     */
    private val eventChannel = Channel<SystemOverviewDataEvent>()
    val events: Flow<SystemOverviewDataEvent>

    /**
     * Set only in init. It stays false when there is no cached user or organization, or when the
     * id is null or blank. It gates the remote tab, the remote loads, the search pipeline and
     * reloadRemoteSystems.
     */
    private var hasOrganization: Boolean = false

    init {
        userRepository.getCachedUser()?.organization?.let {
            hasOrganization = !it.id.isNullOrBlank()
        }

        // listOfNotNull drops the null branch, so tabs is either [local] or [local, remote].
        val tabs = listOfNotNull(
            SystemOverviewTab.localSystems,
            if (hasOrganization) {
                SystemOverviewTab.remoteSystems
            } else null
        )

        mutableState = MutableStateFlow(SystemOverviewState(tabs = tabs))
        state = mutableState.asStateFlow()
        events = eventChannel.receiveAsFlow()

        loadLocalSystems()

        if (hasOrganization) {
            loadRemoteSystems(1)

            // Once the search text settles, reset the remote results and load the first page again
            viewModelScope.launch {
                // StateFlow hands its current value to a new collector, so this pipeline also runs
                // once for the starting search text 300 ms after init.
                mutableState.map { it.searchText }
                    .debounce(300)
                    .distinctUntilChanged()
                    .collectLatest {
                        // Keeps totalCount and lets every other meta field fall back to
                        // ResponseMeta's defaults.
                        mutableState.update { state ->
                            state.copy(
                                remoteSystems = emptyList(),
                                remoteSystemsMeta = ResponseMeta(
                                    totalCount = state.remoteSystemsMeta.totalCount
                                )
                            )
                        }
                        loadRemoteSystems(1)
                    }
            }
        }
    }

    fun onEvent(event: SystemOverviewEvent) {
        when (event) {
            is SystemOverviewEvent.ChangeSearchText -> {
                mutableState.update {
                    it.copy(searchText = event.searchText)
                }
            }

            is SystemOverviewEvent.ReloadRemoteSystems -> reloadRemoteSystems()
            is SystemOverviewEvent.LoadMoreRemoteSystems -> loadMoreRemoteSystems()
            is SystemOverviewEvent.SelectLocalSystem -> selectLocalSystem(event.id)
            is SystemOverviewEvent.SelectRemoteSystem -> selectRemoteSystem(event.system)
            is SystemOverviewEvent.SelectPendingSystem -> selectPendingSystem(event.system)
        }
    }

    private fun loadLocalSystems() {
        viewModelScope.launch {

            // The selected id is read once here and compared against every local system below.
            val oldSystemId = systemRepository.getCurrentSelectSystemId().value

            var systemSelected = false

            // An error in the flow becomes an empty array. Only the first emission is used. A null
            // or empty result gives an empty list. Positions are 1-based, so index 0 becomes
            // position 1.
            val systems =
                systemRepository.getSystemsForModeLocally(OriginMode.LOCAL)
                    .catch { emit(emptyArray()) }
                    .firstOrNull()
                    ?.takeIf { it.isNotEmpty() }
                    ?.mapIndexed { index, systemModel ->
                        val isSelected = oldSystemId == systemModel.id

                        // Ends up true if any local system matches the stored selection, and is
                        // saved as localSystemSelectedInitially.
                        if (isSelected && !systemSelected) {
                            systemSelected = true
                        }

                        SystemUiModel(
                            system = systemModel,
                            position = index + 1,
                            isSelected = isSelected
                        )
                    } ?: emptyList<SystemUiModel>()

            val systemActivations = systemRepository.getPendingSystemActivations()

            // Pending activations are numbered from 1 on their own, and the selected id is read
            // again for each item.
            val activations = systemActivations.mapIndexed { index, systemActivation ->
                val isSelected =
                    systemRepository.getCurrentSelectSystemId().value == systemActivation.id
                SystemUiModel(
                    system = systemActivation.system,
                    isSelected = isSelected,
                    position = index + 1
                )
            }

            // The pending activation tab is only shown while there are pending activations
            mutableState.update {
                // Removing the pending tab first and then adding it back keeps it at most once and
                // always last.
                var currentTabs = it.tabs.filter { tab ->
                    tab.id != SystemOverviewTab.pendingActivation.id
                }.toMutableList()

                if (activations.isNotEmpty()) {
                    currentTabs.add(SystemOverviewTab.pendingActivation)
                }

                it.copy(
                    localSystems = systems,
                    pendingSystems = activations,
                    tabs = currentTabs,
                    localSystemSelectedInitially = systemSelected
                )
            }
        }
    }

    /**
     * Blocks paging while a request is running or when no more pages remain. For example,
     * currentPage 2 requests page 3.
     */
    private fun loadMoreRemoteSystems() {
        if (mutableState.value.hasMoreRemoteSystems &&
            !mutableState.value.isLoadingRemoteSystems) {
            loadRemoteSystems(mutableState.value.remoteSystemsMeta.currentPage + 1)
        }
    }

    /**
     * Page 1 replaces the remote list, and any later page appends to it. Each call cancels the one
     * before it.
     */
    internal fun loadRemoteSystems(page: Int) {
        // Only the latest request may finish. A cancelled request leaves the loading flag to the
        // request that replaced it.
        remoteSystemsJob?.cancel()
        remoteSystemsJob = viewModelScope.launch {
            try {
                mutableState.update {
                    it.copy(isLoadingRemoteSystems = true)
                }

                // The search text is read when the request starts, so it is the latest text at
                // that moment.
                val searchText = mutableState.value.searchText
                val result = systemRepository.getAllSystemsForOperator(page, perPage = 20, nameOrAddress = searchText)

                val systems = result.systems.map {
                    SystemUiModel.fromSystemModel(
                        model = it,
                        isSelected = systemRepository.getCurrentSelectSystemId().value == it.id
                    )
                }

                // For example, page 3 with 40 systems already listed and 20 returned gives 60.
                val newRemoteSystems = if (page == 1) {
                    systems
                } else {
                    mutableState.value.remoteSystems + systems
                }

                mutableState.update {
                    it.copy(
                        isLoadingRemoteSystems = false,
                        remoteSystems = newRemoteSystems,
                        remoteSystemsMeta = result.meta
                    )
                }

            } catch (e: Exception) {
                // A cancelled request also skips RemoteLookupFailed, so a request that was
                // replaced stays silent.
                if (e is kotlinx.coroutines.CancellationException) return@launch
                mutableState.update {
                    it.copy(isLoadingRemoteSystems = false)
                }
                // Any other failure clears the loading flag and reports the exception, leaving the
                // list and meta as they were.
                eventChannel.send(SystemOverviewDataEvent.RemoteLookupFailed(e))
            }
        }
    }

    /**
     * Does nothing without an organization, since no remote tab exists then.
     */
    private fun reloadRemoteSystems() {
        if (hasOrganization) {
            loadRemoteSystems(1)
        }
    }


    /**
     * Works from the first local emission. If the flow is empty or no system has this id
     * (including a null id), it returns without sending any event. Remote data is cleared and the
     * mode set to LOCAL before the repository is told of the selection.
     */
    private fun selectLocalSystem(id: String?) {
        viewModelScope.launch {
            val systems =
                systemRepository.getSystemsForModeLocally(OriginMode.LOCAL).firstOrNull() ?: return@launch
            val selectedSystem = systems.firstOrNull { it.id == id } ?: return@launch

            systemRepository.clearRemoteSystems()
            systemRepository.updateOriginMode(OriginMode.LOCAL)

            systemRepository.onSystemSelected(system = selectedSystem, forcefullyReload = false)

            eventChannel.send(SystemOverviewDataEvent.SelectedSystem)
        }
    }

    /**
     * Stores a copy that differs only in sshPort, marks it selected under the PENDING origin mode,
     * and reports success. Any exception along the way is reported as RemoteLookupFailed, and
     * steps already done are not rolled back.
     */
    private fun selectPendingSystem(system: SystemModel) {
        viewModelScope.launch {
            try {
                systemRepository.clearRemoteSystems()

                val newSystem = system.copy(sshPort = 500)

                systemRepository.updateOriginMode(OriginMode.PENDING)
                systemRepository.updateSystem(newSystem)
                systemRepository.setCurrentSelectSystemId(system.id)

                eventChannel.send(SystemOverviewDataEvent.SelectedSystem)

            } catch (e: Exception) {
                eventChannel.send(SystemOverviewDataEvent.RemoteLookupFailed(e))
            }
        }
    }

    private fun selectRemoteSystem(system: SystemModel) {
        viewModelScope.launch {
            try {
                // Sent before any repository call, so collectors hear of the lookup before the
                // network fetch starts.
                eventChannel.send(SystemOverviewDataEvent.LookupRemoteSystem)

                systemRepository.clearRemoteSystems()

                // The list entry passed in is used only for its id. The full details are fetched
                // again from the remote source. A failure here happens after remote systems were
                // already cleared.
                val newSystem = systemRepository.getOneFromRemote(systemId = system.id)
                systemRepository.onRemoteSystemSelected(systemDetails = newSystem)
                systemRepository.setCurrentSelectSystemId(system.id)

                eventChannel.send(SystemOverviewDataEvent.SelectedSystem)

            } catch (e: Exception) {
                eventChannel.send(SystemOverviewDataEvent.RemoteLookupFailed(e))
            }
        }
    }

}
