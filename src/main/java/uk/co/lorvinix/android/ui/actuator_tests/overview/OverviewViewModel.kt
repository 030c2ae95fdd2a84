/*
 * Drives the actuator-test overview screen: it loads the current system once, asks
 * ActuatorTestManager for the tests of each component, publishes them with a network state through
 * a StateFlow, then refreshes each boiler's status text every three seconds. UI input arrives
 * through onEvent. Opening a test may first prepare the component, and for a boiler it depends on
 * the operating phase read from the device: standby prepares and opens the test, while the listed
 * phases ask for a risk confirmation that comes back as AcceptRisk. One-shot commands such as
 * loading, errors, warnings and navigation go out through a channel. Every read and preparation
 * needs currentSystem, which the init load sets.
 */
package uk.co.lorvinix.android.ui.actuator_tests.overview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhase
import uk.co.lorvinix.android.data.system.component.BaseSystemComponentRepository
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.ActuatorTestManager
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.utils.NetworkState
import uk.co.lorvinix.android.utils.loge

class OverviewViewModel(
    private val app: Application,
    private val systemRepository: SystemRepository,
    private val baseComponentRepository: BaseSystemComponentRepository,
    private val actuatorTestManager: ActuatorTestManager
) : AndroidViewModel(app) {

    /**
     * Holds the persistent screen data; the polling loop and the init load both change it through
     * update, so concurrent copies don't overwrite each other.
     */
    private val mutableState = MutableStateFlow(OverviewScreenState())
    val state: StateFlow<OverviewScreenState> = mutableState.asStateFlow()

    /**
     * The default channel capacity is a rendezvous, so send suspends until a collector takes the
     * event, and each event reaches only one collector.
     */
    private val eventChannel = Channel<OverviewScreenEvent>()
    val events: Flow<OverviewScreenEvent> = eventChannel.receiveAsFlow()

    /**
     * This stays null until the init load succeeds.
     */
    private var currentSystem: SystemModel? = null
    private var boilerOperatingPhaseJob: Job? = null

    init {
        // Set before the launch so the first state a collector sees is Loading rather than the
        // default.
        mutableState.update { it.copy(networkState = NetworkState.Loading) }

        viewModelScope.launch {
            try {
                val system = systemRepository.getCurrentFullSystemOnce()
                if (system == null) {
                    mutableState.update { it.copy(networkState = NetworkState.Failure) }
                    return@launch
                }
                currentSystem = system

                // A null system above means Failure and no polling; any exception here or in
                // loading is logged and also ends in Failure.
                val list = actuatorTestManager.loadTests(system)
                mutableState.update { it.copy(componentsWithActuatorTests = list, networkState = NetworkState.Success) }

                // This returns at once, because it only starts a separate polling job.
                pollOperatingPhase()
            } catch (e: Exception) {
                loge(e)
                mutableState.update { it.copy(networkState = NetworkState.Failure) }
            }
        }
    }

    fun onEvent(event: OverviewScreenUiEvent) {
        when (event) {
            is OverviewScreenUiEvent.OpenActuatorTest -> openActuatorTest(event.component, event.actuatorTest)
            is OverviewScreenUiEvent.AcceptRisk -> {
                // This arrives after the user confirms the ShowRiskWarning sent by
                // openActuatorTest.
                acceptedRisk(event.component, event.actuatorTest)
            }
            is OverviewScreenUiEvent.TryExit -> viewModelScope.launch {
                eventChannel.send(OverviewScreenEvent.ShowExitWarning)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any tests still running so they don't outlive the screen.
        actuatorTestManager.stopActiveTestsSilently()
    }

    private fun acceptedRisk(component: SystemComponent, actuatorTest: ActuatorTest) {
        // The sibling list is taken from the current state; an unknown component gives an empty
        // list but still opens the chosen test.
        val allTests = state.value.componentsWithActuatorTests
            .firstOrNull { it.component.identifier == component.identifier }
            ?.actuatorTests ?: emptyList()
        viewModelScope.launch {
            try {
                eventChannel.send(OverviewScreenEvent.ShowLoading)
                // If the init load hasn't stored a system, this throws; the catch turns that into
                // HideLoading plus ShowError.
                val system = currentSystem!!
                // For a non-boiler this returns immediately; for a boiler it suspends until the
                // operation-state check passes.
                prepareBoiler(system, component)
                eventChannel.send(OverviewScreenEvent.OpenActuatorTest(component, allTests, actuatorTest))
            } catch (e: Exception) {
                eventChannel.send(OverviewScreenEvent.HideLoading)
                eventChannel.send(OverviewScreenEvent.ShowError(e))
            }
        }
    }

    private suspend fun checkOperationState(component: SystemComponent): Boolean {
        val system = currentSystem ?: return false
        val operationState = baseComponentRepository.readOidOnce(system, component, Oids.operationState)
        // A null value, or no system, counts as not ready.
        return operationState.asString?.contains("40") == true
    }

    private suspend fun checkOperatingPhase(component: SystemComponent): BoilerOperatingPhase {
        val system = currentSystem ?: return BoilerOperatingPhase.unknown
        val result = baseComponentRepository.readOidOnce(system, component, Oids.operatingPhase)
        // A missing integer or missing system maps to unknown instead of throwing.
        return result.asInt?.toInt()?.let { BoilerOperatingPhase.parse(it) }
            ?: BoilerOperatingPhase.unknown
    }

    private fun openActuatorTest(component: SystemComponent, actuatorTest: ActuatorTest) {
        val allTests = state.value.componentsWithActuatorTests
            .firstOrNull { it.component.identifier == component.identifier }
            ?.actuatorTests ?: emptyList()

        // If the component is already prepared, the test opens with no loading or preparation.
        if (actuatorTestManager.isComponentReady(component)) {
            viewModelScope.launch {
                eventChannel.send(OverviewScreenEvent.OpenActuatorTest(component, allTests, actuatorTest))
            }

            return
        }

        viewModelScope.launch {
            try {
            val system = currentSystem!!

            if (component.isBoiler()) {
                eventChannel.send(OverviewScreenEvent.ShowLoading)

                val operatingPhase = checkOperatingPhase(component)
                // Compared by key, so any phase whose key matches standby takes the direct path.
                when (operatingPhase.key) {
                    BoilerOperatingPhase.standby.key -> {
                        prepareBoiler(system, component)
                        eventChannel.send(OverviewScreenEvent.OpenActuatorTest(component, allTests, actuatorTest))
                    }
                    // In these phases the user has to accept the risk before the test is opened
                    0, 1, 2, 4, 5, 6, 7, 8, 17 -> {
                        eventChannel.send(OverviewScreenEvent.HideLoading)
                        eventChannel.send(OverviewScreenEvent.ShowRiskWarning(component, actuatorTest))
                    }
                    else -> eventChannel.send(OverviewScreenEvent.HideLoading)
                }
            } else if (component.isBuffer() || component.isCircuit() || component.isSolar()) {
                eventChannel.send(OverviewScreenEvent.ShowLoading)
                actuatorTestManager.prepareComponent(system, component)
                eventChannel.send(OverviewScreenEvent.OpenActuatorTest(component, allTests, actuatorTest))
            }
            } catch (e: Exception) {
                eventChannel.send(OverviewScreenEvent.HideLoading)
                eventChannel.send(OverviewScreenEvent.ShowError(e))
            }

        }
    }

    private suspend fun pollOperatingPhase() {
        // Cancelling first keeps a repeated call from running two loops side by side.
        boilerOperatingPhaseJob?.cancel()
        boilerOperatingPhaseJob = viewModelScope.launch {
            while (isActive) {
                // The list is re-read on every cycle, so the loop follows later changes to the
                // state.
                val boilers = mutableState.value.componentsWithActuatorTests.filter { it.component.isBoiler() }
                for (boiler in boilers) {
                    // A failed read shows the unknown phase for that boiler and doesn't stop the
                    // loop.
                    val phase = try { checkOperatingPhase(boiler.component) } catch (e: Exception) { BoilerOperatingPhase.unknown }
                    mutableState.update { current ->
                        current.copy(
                            componentsWithActuatorTests = current.componentsWithActuatorTests.map {
                                if (it.component.identifier == boiler.component.identifier)
                                    // The update matches by identifier, so only that boiler's
                                    // status text changes and the other entries are kept.
                                    it.copy(componentStatus = app.getString(phase.nameRes))
                                else
                                    it
                            }
                        )
                    }
                }
                // The loop runs in viewModelScope, so clearing the view model cancels it at this
                // delay.
                delay(3000)
            }
        }
    }

    private suspend fun prepareBoiler(systemModel: SystemModel, component: SystemComponent) {
        val system = systemModel

        if (component.isBoiler().not()) return
        actuatorTestManager.prepareComponent(system, component)
        // Wait until the boiler reports operation state 40
        while (checkOperationState(component).not()) {
            // There is no timeout: the check repeats every two seconds until it succeeds or the
            // coroutine is cancelled.
            delay(2000)
        }
    }

}
