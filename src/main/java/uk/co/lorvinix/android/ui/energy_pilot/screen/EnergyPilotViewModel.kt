/*
 * Drives the energy pilot screen for one boiler: it merges that boiler, its system's qualifying
 * heating circuits and hot-water components, their progress and a tariff into one
 * EnergyPilotState, and turns user events into repository writes. init starts several independent
 * flows in viewModelScope, and each writes its own fields through mutableState.update, so their
 * writes don't overwrite each other. The components flow caches the latest full system in
 * mutableSystem. Every write and reload reads that cache and returns early while it is still null.
 * Each Payload.Error from a write becomes a ShowGenericError sent through uiEvents.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import tariff.Loadable
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariff
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.domain.usecases.energypilot.GetEnergyPilotTariffUseCase
import uk.co.lorvinix.android.ui.boiler.BoilerDetailFragmentArgs
import uk.co.lorvinix.android.utils.extensions.toInternalException

class EnergyPilotViewModel(
    savedStateHandle: SavedStateHandle,
    private val getEnergyPilotTariffUseCase: GetEnergyPilotTariffUseCase,
    private val boilerRepository: BoilerRepository,
    private val circuitRepository: CircuitRepository,
    private val systemRepository: SystemRepository,
    private val hotWaterRepository: HotWaterRepository,
) : ViewModel() {
    /**
     * The navigation arguments supply the boiler's id, component and systemID, and every lookup in
     * this class keys off them.
     */
    private val args = BoilerDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val mutableState = MutableStateFlow(EnergyPilotState())
    val state = mutableState.asStateFlow()

    /**
     * Filled by each emission of getEnergyPilotSystemComponentsFlow. It stays null until the first
     * full system arrives.
     */
    private val mutableSystem = MutableStateFlow<SystemModel?>(null)

    /**
     * A rendezvous channel: send suspends until the UI collects, and receiveAsFlow hands each
     * event to a single collector, so an error is not replayed.
     */
    private val uiEventChannel = Channel<EnergyPilotUiEvent>()
    val uiEvents: Flow<EnergyPilotUiEvent> = uiEventChannel.receiveAsFlow()

    private var tariffJob: Job? = null

    private fun loadTariff(
        cached: Boolean = true,
    ) {
        // Cancelling first means repeated calls, such as from reload, never leave two tariff
        // collections racing to set subtitle.
        tariffJob?.cancel()
        tariffJob = getEnergyPilotTariffUseCase(
            systemId = args.model.systemID,
            cached = cached,
        ).onEach { data ->
            if (data == null) return@onEach
            // Null emissions and non-Value states leave the current subtitle as it is. A Value
            // holding a null tariff clears the subtitle.
            if (data is Loadable.Value) {
                val tariff = data.value as ElectricityTariff?
                mutableState.update {
                    it.copy(
                        subtitle = tariff?.priceStringWithUnit,
                    )
                }
            }
        }.launchIn(this@EnergyPilotViewModel.viewModelScope)
    }

    init {
        loadData()
    }

    private fun loadData() {
        // The components and progress subscriptions each call getEnergyPilotSystemComponentsFlow,
        // so the full system is collected twice, and both collections write mutableSystem.
        subscribeToComponents()
        subscribeToProgress()
        loadTariff()
    }

    private fun subscribeToProgress() {
        // Average of the non-null progress values, or null when none is known
        fun combineProgressList(
            values: Array<Int?>
        ): Int? {
            val safeValues = values.filterNotNull()
            if (safeValues.isEmpty()) return null
            // Integer average of the known values: [40, null, 70] gives 110 / 2 = 55, and [33, 34]
            // truncates to 33.
            return safeValues.sum() / safeValues.size
        }

        // flatMapLatest rebuilds the progress subscriptions whenever the circuit or hot-water list
        // changes and drops the old ones. The boiler's progress is always the first entry, so the
        // list never starts empty.
        this.getEnergyPilotSystemComponentsFlow()
            .flatMapLatest { components ->
                combine(
                    listOf(
                        boilerRepository.getProgress(args.model.id),
                        *components.circuits.map {
                            circuitRepository.getProgress(it.id)
                        }.toTypedArray(),
                        *components.hotWater.map {
                            hotWaterRepository.getProgress(it.id)
                        }.toTypedArray(),
                    )
                ) { combineProgressList(it) }
            }
            .distinctUntilChanged()
            .onEach { combined ->
                mutableState.update {
                    it.copy(progress = combined)
                }
                // Once the average reaches 100, it is shown for 300 ms and then cleared to null.
                // distinctUntilChanged stops a repeated 100 from restarting this. The delay
                // suspends the collector, so a newer value is applied only after the reset.
                if (combined == 100) {
                    delay(300)
                    mutableState.update {
                        it.copy(progress = null)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The tariff is refetched without the cache even when no system is cached yet. Only the boiler
     * and the qualified circuits are reloaded, not hot water.
     */
    private fun reload() {
        loadTariff(cached = false)
        val system = mutableSystem.value ?: return
        val boiler = getCurrentBoiler(system) ?: return
        // Collecting the combined flow is what starts each reload. The combined results are not
        // read.
        combine(
            listOf(
                this.boilerRepository.reloadComponent(system, boiler),
                *this.getQualifiedCircuits(system)
                    .map {
                        this.circuitRepository.reloadComponent(system, it)
                    }.toTypedArray(),
            )
        ) { it }
            .launchIn(this.viewModelScope)
    }

    /**
     * Boiler data is reduced to its last update date and operating mode, so changes to other
     * boiler fields trigger no state update.
     */
    private fun subscribeToComponents() {
        this.boilerRepository.getComponent(
            id = this.args.model.id,
        ).filterNotNull()
            .map { boiler ->
                Pair(boiler.lastUpdateDate, boiler.energyPilotOperatingMode)
            }
            .distinctUntilChanged()
            .catch { cause ->
                mutableState.update {
                    it.copy(
                        details = Loadable.Failure(
                            cause.toInternalException()
                        )
                    )
                }
            }.combine(
                this.getEnergyPilotSystemComponentsFlow()
                    .map { components ->
                        Pair(
                            components.circuits.map { circuit ->
                                EnergyPilotCircuit(
                                    id = circuit.id,
                                    impact = circuit.energyControllerValue ?: 0,
                                    name = circuit.name,
                                )
                            },
                            components.hotWater.any { it.energyPilotHotWater },
                        )
                    }
                    .distinctUntilChanged(),
                ::Pair,
            )
            .onEach { details ->
                mutableState.update {
                    // details.first holds the update date and mode, and details.second holds the
                    // circuits and the hot-water flag. A null mode shows as off.
                    it.copy(
                        details = Loadable.Value(
                            EnergyPilotDetailsState(
                                availableCircuits = details.second.first,
                                energyPilotOperatingMode = details.first.second ?: EnergyPilotOperatingMode.off,
                                isHotWaterEnabled = details.second.second
                            )
                        ),
                        selectedCircuitId = it.selectedCircuitId ?: details.second.first.firstOrNull()?.id,
                        lastUpdateDate = details.first.first,
                    )
                }
            }
            .launchIn(this.viewModelScope)
    }

    /**
     * Each call makes a new collection of getFullSystem. Hot water that is null becomes an empty
     * list.
     */
    private fun getEnergyPilotSystemComponentsFlow() = this.systemRepository.getFullSystem(
        args.model.systemID,
    ).onEach { model ->
        mutableSystem.value = model
    }.map { system ->
        EnergyPilotSystemComponents(
            circuits = getQualifiedCircuits(system),
            hotWater = system.hotWater ?: emptyList(),
        )
    }

    /**
     * The boiler is matched by component, not by id, and the first match wins. The result is null
     * if the system has no boilers or none matches.
     */
    private fun getCurrentBoiler(system: SystemModel): Boiler? {
        return system.boilers?.firstOrNull {
            it.component == this.args.model.component
        }
    }

    private fun getQualifiedCircuits(system: SystemModel): List<Circuit> {
        // Without a matching boiler, no circuits qualify.
        getCurrentBoiler(system) ?: return emptyList()
        // Only HCC circuits with a non-null energyControllerValue qualify. For example, an HCC
        // circuit whose value is null is left out.
        return system.circuits?.filter {
            it.functionType == FunctionType.circuitHCC &&
                    it.energyControllerValue != null
        } ?: emptyList()
    }

    /**
     * Changes only the selected circuit's impact in local state, so the UI reflects it at once.
     * Nothing is sent to the repository.
     */
    private fun setOptimisticImpact(impact: Int) {
        val circuitId = mutableState.value.selectedCircuitId ?: return
        mutableState.update {
            it.copy(
                details = it.details.map {
                    it.copy(
                        availableCircuits = it.availableCircuits.map {
                            if (it.id == circuitId) {
                                it.copy(impact = impact)
                            } else it
                        }
                    )
                },
            )
        }
    }

    private fun setImpact(impact: Int) {
        val system = mutableSystem.value ?: return
        val circuitId = mutableState.value.selectedCircuitId ?: return
        // The circuit is looked up in the cached system, not in the state's list. An id missing
        // from the system makes this a no-op.
        val circuit = system.circuits?.firstOrNull { it.id == circuitId } ?: return

        circuitRepository.setEnergyControllerValue(
            systemModel = system,
            circuit = circuit,
            value = impact,
        ).onEach { payload ->
            if (payload is Payload.Error) {
                uiEventChannel.send(EnergyPilotUiEvent.ShowGenericError)
            }
        }.launchIn(viewModelScope)
    }

    private fun setHotWaterEnabled(
        isEnabled: Boolean,
    ) {
        val system = mutableSystem.value ?: return
        // One write per hot-water component. combine emits only after every write has emitted
        // once, then again whenever any write re-emits.
        combine(
            system.hotWater?.map { hotWater ->
                hotWaterRepository.setEnergyPilotHotWaterEnabled(
                    systemModel = system,
                    component = hotWater,
                    isEnabled = isEnabled,
                )
            } ?: emptyList(),
        ) { it }.onEach { payloads ->
            for (payload in payloads) {
                if (payload is Payload.Error) {
                    uiEventChannel.send(EnergyPilotUiEvent.ShowGenericError)
                    // break limits each combined emission to one error event, however many writes
                    // failed.
                    break
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun setEnergyPilotOperatingMode(
        operatingMode: EnergyPilotOperatingMode,
    ) {
        val system = mutableSystem.value ?: return
        // The mode is set on the boiler found by component in the cached system.
        val boiler = getCurrentBoiler(system) ?: return
        boilerRepository.changeEnergyPilotOperatingMode(
            system = system,
            boiler = boiler,
            operatingMode = operatingMode,
        ).onEach { payload ->
            if (payload is Payload.Error) {
                uiEventChannel.send(EnergyPilotUiEvent.ShowGenericError)
            }
        }.launchIn(viewModelScope)
    }

    fun onEvent(event: EnergyPilotEvent) {
        when (event) {
            is EnergyPilotEvent.SetCircuit -> {
                mutableState.update {
                    it.copy(
                        selectedCircuitId = event.circuit.id,
                    )
                }
            }
            is EnergyPilotEvent.SetOptimisticImpact -> setOptimisticImpact(
                impact = event.impact,
            )
            is EnergyPilotEvent.SetImpact -> {
                // The local value is updated before the write is started, so the UI doesn't wait
                // on the repository.
                setOptimisticImpact(
                    impact = event.impact,
                )
                setImpact(
                    impact = event.impact,
                )
            }
            is EnergyPilotEvent.SetOperatingMode -> setEnergyPilotOperatingMode(
                operatingMode = event.operatingMode,
            )

            is EnergyPilotEvent.SetHotWaterEnabled -> setHotWaterEnabled(
                isEnabled = event.isEnabled,
            )

            is EnergyPilotEvent.Reload -> reload()
        }
    }

    /**
     * Holds the qualified circuits and all of the system's hot-water components, with a null
     * hot-water list already replaced by an empty one.
     */
    data class EnergyPilotSystemComponents(
        val circuits: List<Circuit>,
        val hotWater: List<HotWater>,
    )

}
