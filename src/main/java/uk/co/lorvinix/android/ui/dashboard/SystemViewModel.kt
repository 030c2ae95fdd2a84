/*
 * Builds the dashboard state for one heating system, identified by systemId, and drives its direct
 * Wi-Fi connection flow. Three upstream flows are combined: the full system, the user's saved card
 * order and the energy-pilot tariff. Each combined value is mapped into a card list, ordered and
 * written into systemData, while empty-state text and the reconnect button go into
 * systemInfoEmptyStateData. The direct connection manager's UI state is merged into that same
 * empty-state flow. Its events are forwarded through a channel only when they belong to the system
 * currently shown.
 */
package uk.co.lorvinix.android.ui.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.binding.DiffableItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tariff.Loadable
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariff
import timber.log.Timber
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.UserPermission
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.domain.model.user.ComponentSortingValue
import uk.co.lorvinix.android.domain.model.user.SystemComponentSorting
import uk.co.lorvinix.android.domain.usecases.energypilot.GetEnergyPilotTariffUseCase
import uk.co.lorvinix.android.domain.usecases.user.GetSystemComponentSortingUseCase
import uk.co.lorvinix.android.domain.usecases.user.RefreshSystemComponentSortingUseCase
import uk.co.lorvinix.android.domain.usecases.user.SetSystemComponentSortingUseCase
import uk.co.lorvinix.android.net.ConnectionStatusProvider
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WiFiHomePairingConnectionState
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.utils.extensions.toHumanReadableString
import uk.co.lorvinix.android.utils.loge

class SystemViewModel(
    private val systemId: String,
    private val app: Application,
    private val systemRepository: SystemRepository,
    private val circuitRepository: CircuitRepository,
    private val directConnectionManager: DirectConnectionManager,
    private val connectionStatusProvider: ConnectionStatusProvider,
    private val setSystemComponentSortingUseCase: SetSystemComponentSortingUseCase,
    private val refreshSystemComponentSortingUseCase: RefreshSystemComponentSortingUseCase,
    getSystemComponentSortingUseCase: GetSystemComponentSortingUseCase,
    getEnergyPilotTariffUseCase: GetEnergyPilotTariffUseCase

) : AndroidViewModel(app) {

    private val systemData = MutableStateFlow(SystemInfoData())
    /**
     * The debounce collapses bursts of writes into one LiveData value after 100 ms of quiet.
     * mapAndSortItems and systemUpdated each write systemData during a single update, and only the
     * settled result reaches observers.
     */
    val systemInfoLiveData = systemData.debounce(100).asLiveData()

    val systemInfoEmptyStateData = MutableStateFlow(SystemInfoEmptyStateData())
    val state = systemInfoEmptyStateData.asStateFlow()

    /**
     * Each event goes to exactly one collector of directConnectionEvents. send suspends the
     * forwarding coroutine until a collector takes the event.
     */
    private val _events = Channel<DirectWifiConnectionEvent>()
    val directConnectionEvents = _events.receiveAsFlow()

    val systemLoading = MutableLiveData<Boolean>(false)
    val boilerType = MutableLiveData<String>("")

    init {
        log("create system view model $systemId")

        // combine emits only after all three sources have emitted at least once. From then on, a
        // new value from any one of them rebuilds the whole card list with the latest of the other
        // two.
        combine(
            systemRepository.getFullSystem(systemId),
            getSystemComponentSortingUseCase(systemId),
            getEnergyPilotTariffUseCase(systemId),
        ) { system, sorting, tariff ->
            system.mutateBoilerTariffs(tariff) to sorting
        }
            .onEach { (system, sorting) ->
                systemUpdated(system, sorting)
                // postValue is used here instead of a direct write to the LiveData.
                boilerType.postValue(system.boiler)
            }
            .catch {
                // Any exception from the sources or from onEach ends this collection for good. The
                // error payload, the failure text and the cleared loading flag are the final state
                // until the view model is recreated.
                systemData.value = systemData.value.copy(
                    items = Payload.Error(it)
                )
                systemInfoEmptyStateData.update { state ->
                    state.copy(
                        infoText = app.getString(R.string.loading_data_failed),
                        actionButtonData = null,
                    )
                }
                systemLoading.postValue(false)
            }
            .launchIn(viewModelScope)

        directConnectionManager.uiState
            .onEach { state ->
                systemInfoEmptyStateData.update {
                    // The action shows as loading in every connection state except READY,
                    // including while connected.
                    it.copy(
                        permissionState = state.permissionState,
                        actionLoading = state.state != WiFiHomePairingConnectionState.READY,
                    )
                }
            }
            .launchIn(viewModelScope)

        directConnectionManager.events
            .onEach {
                // Every event is logged before filtering, so events for other systems also show up
                // in the log.
                log("Received event in (${systemData.value.system?.id}) - $it")
            }
            .filter {
                // The second check drops events while no system is loaded yet. Without it, an
                // event with a null system id would match the null current id and pass through.
                it?.system?.id == systemData.value.system?.id && systemData.value.system != null
            }
            .onEach { event ->
                _events.send(event)
            }
            .launchIn(viewModelScope)
    }

    // Sets the direct connection tag on every registered logger before writing the message
    private fun log(message: String) {
        val tag = "direct_connection"
        Timber.tag(tag).i(message)
    }

    /**
     * A loading placeholder replaces the real card in two cases: when the component reports
     * isCardUpdating, except for energy-pilot cards, or when isLoading is set. Energy-pilot cards
     * therefore show a placeholder only while their tariff is loading. create is invoked only when
     * no placeholder is used.
     */
    private fun MutableList<DiffableItem>.addOrLoading(
        component: ISystemComponent,
        isHotWater: Boolean = false,
        isEnergyPilot: Boolean = false,
        isLoading: Boolean = false,
        create: () -> DiffableItem,
    ) {
        val render = SystemCardItemLoadingData(
            id = component.component.identifier,
            nodeId = component.component.nodeId,
            functionId = component.component.functionId,
            isHotwater = isHotWater,
            isEnergyPilot = isEnergyPilot
        ).takeIf {
            (!isEnergyPilot && component.isCardUpdating) || isLoading
        } ?: create()

        add(render)
    }

    /**
     * Turns the on-screen order into a saved sorting. Hot-water and energy-pilot cards are not
     * stored as their own entries; their positions are folded into the primary entry with the same
     * nodeId and functionId. Example: [circuit A, hot water A, boiler B, energy pilot B] gives
     * entries A (sort 0, embeddedHotWaterSort 1) and B (sort 2, embeddedEnergyPilotSort 3). Items
     * of any other type are dropped, but their index still counts toward the positions of later
     * items.
     */
    private fun generateSystemComponentSorting(items: List<DiffableItem>): SystemComponentSorting {
        val hotWaterComponentsWithSorting = mutableListOf<ComponentSortingValue>()
        val energyPilotComponentsWithSorting = mutableListOf<ComponentSortingValue>()
        val components = items.mapIndexedNotNull { index, component ->
            when (component) {
                is ComponentData -> {
                    val expandedComponent = ComponentSortingValue(
                        nodeId = component.nodeId,
                        functionId = component.functionId,
                        sort = index,
                    )
                    when (component) {
                        is ComponentData.Temperature.HotWater -> {
                            hotWaterComponentsWithSorting.add(expandedComponent)
                            null
                        }

                        is ComponentData.EnergyPilotComponentData -> {
                            energyPilotComponentsWithSorting.add(expandedComponent)
                            null
                        }

                        else -> expandedComponent
                    }
                }

                is SystemCardItemLoadingData -> {
                    val loadingComponent = ComponentSortingValue(
                        nodeId = component.nodeId,
                        functionId = component.functionId,
                        sort = index,
                    )
                    when {
                        component.isHotwater -> {
                            hotWaterComponentsWithSorting.add(loadingComponent)
                            null
                        }

                        component.isEnergyPilot -> {
                            energyPilotComponentsWithSorting.add(loadingComponent)
                            null
                        }

                        else -> loadingComponent
                    }
                }

                else -> null
            }
        }
        // If no primary entry matches, the embedded position is discarded. If several match, only
        // the first is updated.
        val expandedComponents = components.toMutableList().apply {
            hotWaterComponentsWithSorting.forEach { hotWater ->
                val hotWaterComponentIndex = indexOfFirst {
                    it.nodeId == hotWater.nodeId && it.functionId == hotWater.functionId
                }
                if (hotWaterComponentIndex >= 0) {
                    this[hotWaterComponentIndex] = this[hotWaterComponentIndex].copy(
                        embeddedHotWaterSort = hotWater.sort
                    )
                }
            }
            energyPilotComponentsWithSorting.forEach { energyPilot ->
                val energyPilotComponentIndex = indexOfFirst {
                    it.nodeId == energyPilot.nodeId && it.functionId == energyPilot.functionId
                }
                if (energyPilotComponentIndex >= 0) {
                    this[energyPilotComponentIndex] = this[energyPilotComponentIndex].copy(
                        embeddedEnergyPilotSort = energyPilot.sort
                    )
                }
            }
        }

        return SystemComponentSorting(systemId, expandedComponents)
    }

    /**
     * Returns an empty list for an offline system before systemData is touched, so the temperature
     * and status info keep their previous values.
     */
    private fun mapAndSortItems(
        system: SystemModel,
        systemComponentSorting: SystemComponentSorting?,
    ): List<DiffableItem> {
        if (system.isOffline) return emptyList()

        systemData.value = systemData.value.copy(
            temperature = system.getTemperature(),
            systemStatusInfo = system.systemStatusInfo
        )
        // The default order is: each circuit followed by its hot-water card, then hot-water
        // components, solars, boilers that have a card (each followed by its energy-pilot card)
        // and buffers. This order applies as-is when no sorting is saved.
        val list = mutableListOf<DiffableItem>().apply {
            system.circuits?.forEach { circuit ->
                addOrLoading(circuit) {
                    ComponentData.fromSystemComponent(system, circuit, app)
                }

                ComponentData.asHotWater(circuit, app)?.let { hotWater ->
                    addOrLoading(
                        component = circuit,
                        isHotWater = true
                    ) {
                        hotWater
                    }
                }
            }

            system.hotWater?.forEach { hw ->
                addOrLoading(hw) {
                    ComponentData.fromSystemComponent(system, hw, app)
                }
            }

            system.solars?.forEach { solar ->
                addOrLoading(solar) {
                    ComponentData.fromSystemComponent(system, solar, app)
                }
            }

            system.boilers?.filter { it.hasCard }?.forEach { boiler ->
                addOrLoading(boiler) {
                    ComponentData.fromSystemComponent(system, boiler, app)
                }

                (ComponentData.asEnergyPilot(boiler, app))?.let { energyPilot ->
                    addOrLoading(
                        component = boiler,
                        isEnergyPilot = true,
                        isLoading = boiler.currentTariff is Loadable.Loading<*>,
                    ) {
                        energyPilot
                    }
                }
            }

            system.buffers?.forEach { buffer ->
                addOrLoading(buffer) {
                    ComponentData.fromSystemComponent(system, buffer, app)
                }
            }
        }

        // Sorted entries are taken out of list in saved order; removing each match keeps it from
        // being matched twice and drops saved entries with no current card. The left side of the
        // plus is fully built before list is read, so only the unsorted leftovers are appended.
        // Example: list [A, B, C] with sorting [C, A] gives [C, A, B].
        if (systemComponentSorting != null) return systemComponentSorting.expandedAndSortedComponents.mapNotNull { component ->
            list.indexOfFirst {
                when (it) {
                    is ComponentData -> it.nodeId == component.nodeId &&
                            it.functionId == component.functionId &&
                            (it is ComponentData.Temperature.HotWater) == component.isHotWater &&
                            (it is ComponentData.EnergyPilotComponentData) == component.isEnergyPilot

                    is SystemCardItemLoadingData -> it.nodeId == component.nodeId &&
                            it.functionId == component.functionId &&
                            it.isHotwater == component.isHotWater &&
                            it.isEnergyPilot == component.isEnergyPilot

                    else -> false
                }
            }.takeIf {
                it >= 0
            }?.let {
                list.removeAt(it)
            }
        } + list
        return list
    }

    /**
     * Writes the tariff into every boiler that should load tariffs, changing those boiler objects
     * in place and returning the same system. A null tariff leaves the boilers untouched.
     */
    private fun SystemModel.mutateBoilerTariffs(
        tariff: Loadable<ElectricityTariff?>?
    ) = apply {
        tariff?.let {
            this.boilers?.filter { boiler -> boiler.shouldLoadElectricityTariffs }?.forEach { boiler ->
                boiler.currentTariff = it
            }
        }
    }

    private fun systemUpdated(system: SystemModel, sorting: SystemComponentSorting?) {
        viewModelScope.launch {
            // An open direct connection to this system is dropped when the system reports offline
            // and does not itself use direct connection.
            if (directConnectionManager.uiState.value.state == WiFiHomePairingConnectionState.CONNECTED
                && directConnectionManager.uiState.value.system?.id == system.id
                && system.isOffline
                && system.usesDirectConnection != true
            ) {
                log("Resetting wifi connection")
                cancelWifiConnection()
            }

            val listItems = mapAndSortItems(system, sorting)
            val userPermission = system.currentUserPermission
            // Counts as true for a Tinkerboard system, a pending activation, or a cleaned MAC
            // address containing either fixed substring. A missing MAC address counts as false.
            val obsoleteActivation = system.hasTinkerboard || system.pendingActivation == true || (
                    system.getCleanMacAddress()?.let {
                        it.contains("50EBF6") || it.contains("581122")
                    } ?: false
            )
            val noOnline = system.isOffline || !connectionStatusProvider.currentStatus.value.isOnline()
            // The button requires all four conditions. A null permission is treated as Resident,
            // so the button stays hidden because Resident is not above Resident.
            val showReconnectButton =
                directConnectionManager.uiState.value.state != WiFiHomePairingConnectionState.CONNECTED &&
                        noOnline &&
                        obsoleteActivation &&
                        (userPermission ?: UserPermission.Resident) > UserPermission.Resident
            val button = if (showReconnectButton) {
                MainProgressButtonData(
                    text = app.getString(R.string.direct_connection),
                    id = "direct_connection",
                )
            } else null
            // The reconnect text takes priority. The failure text also appears for an offline
            // system, because mapAndSortItems returns an empty list then.
            val systemEmptyText = if (showReconnectButton) {
                app.getString(R.string.need_reconnect_to_db)
            } else if (listItems.isEmpty()) {
                app.getString(R.string.loading_data_failed)
            } else {
                ""
            }

            systemInfoEmptyStateData.update { state ->
                state.copy(
                    infoText = systemEmptyText,
                    actionButtonData = button,
                )
            }

            systemData.value = systemData.value.copy(
                system = system,
                items = if (system.status != null) {
                    // While status is null, the items show as Loading even though listItems has
                    // already been built.
                    Payload.Success(listItems)
                } else {
                    Payload.Loading
                },
                systemName = system.name.orEmpty(),
                location = system.city.orEmpty(),
                systemStatusInfo = system.systemStatusInfo,
                lastUpdateDate = app.getString(
                    R.string.last_update_message,
                    ((system.lastUpdateDate?.toHumanReadableString("dd.MM.yyyy, HH:mm")) ?: "-")
                )
            )
            // The loading indicator follows the system's own updating flag, so it can stay on
            // after a refresh has finished.
            systemLoading.postValue(system.isUpdating())
        }
    }

    fun cancelWifiConnection() {
        directConnectionManager.disconnect()
    }

    /**
     * Does nothing, and does not mark the connection as requested, when no system has been loaded
     * yet.
     */
    fun connectDirectly(sendError: Boolean) {
        log("Try to start direct connection")
        val system = systemData.value.system ?: return
        systemInfoEmptyStateData.value = systemInfoEmptyStateData.value.copy(connectionRequested = true)
        directConnectionManager.startWifiConnection(system, sendError)
    }

    fun reconnectToWifiNetwork() {
        directConnectionManager.reconnectToWifiNetwork()
    }

    fun refreshAllSystems() {
        viewModelScope.launch {
            try {
                // The saved sorting is refreshed before the systems, so that the next combined
                // emission pairs the new system data with the current order.
                refreshSystemComponentSortingUseCase(systemId)
                systemRepository.refreshAllSystemsAsync()
                // The loading flag is cleared one second after the refresh call returns. On an
                // exception it is cleared at once and the error is logged.
                delay(1000)
                systemLoading.postValue(false)
            } catch (e: Exception) {
                systemLoading.postValue(false)
                loge(e)
            }
        }
    }

    fun refreshComponentSortingOfCurrentSystem() {
        viewModelScope.launch {
            refreshSystemComponentSortingUseCase(systemId)
        }
    }

    /**
     * Reads a single snapshot of the system and asks its first circuit to reload the outside
     * temperature. Nothing happens when there is no system or no circuit. The reload flow is
     * collected in viewModelScope rather than the launching coroutine.
     */
    fun refreshOutsideTemperature() {
        viewModelScope.launch {
            systemRepository.getFullSystem(systemId).first()?.let {
                it.circuits?.firstOrNull()?.let { circuit ->
                    circuitRepository.reloadOid(
                        system = it,
                        component = circuit,
                        oid = Oids.temperatureOutside.key,
                    ).launchIn(this@SystemViewModel.viewModelScope)
                }
            }
        }
    }

    fun setComponentOrder(components: List<DiffableItem>) {
        viewModelScope.launch {
            // The cards are passed in their current on-screen order, because each card's index
            // becomes its saved position.
            setSystemComponentSortingUseCase.invoke(generateSystemComponentSorting(components))
        }
    }
}
