/*
 * ViewModel for the screen that starts actuator tests, exposing screen state as a StateFlow and
 * one-shot events through a channel. On creation it loads the current system and the first circuit
 * of the integrated program type, then sets the ready flag, message and icon. If the screen is not
 * ready, it polls the actuatorTestEnabled value every 3 seconds. Each check combines that value
 * with the screen-visibility flag, which the app's foreground state keeps current. Clearing the
 * ViewModel or losing the screen writes "0" back through reset, which runs in the user session
 * scope.
 */
package uk.co.lorvinix.android.ui.actuator_tests.start

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.repo.ActuatorTestManager
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType

class ActuatorTestStartViewModel(
    private val app: AppClass,
    private val systemRepository: SystemRepository,
    private val circuitRepository: CircuitRepository,
    private val actuatorTestManager: ActuatorTestManager,
) : AndroidViewModel(app) {
    private val mutableState = MutableStateFlow(ActuatorTestStartScreenState())
    val state: StateFlow<ActuatorTestStartScreenState> = mutableState.asStateFlow()

    /**
     * Rendezvous channel: send suspends until the screen collects, and receiveAsFlow hands each
     * event to a single collector, so events are not replayed.
     */
    private val eventChannel = Channel<ActuatorTestStartScreenEvent>()
    val events: Flow<ActuatorTestStartScreenEvent> = eventChannel.receiveAsFlow()

    init {
        // Feeds foreground changes into setScreenVisible, which also ANDs with
        // appForegroundState.value, so here the flag simply follows the foreground state.
        app.appForegroundState
            .onEach { appOnScreen ->
                setScreenVisible(appOnScreen)
            }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            try {
                // A missing system throws here and lands in the catch, which marks the screen not
                // ready and reports the tests unavailable.
                val system = systemRepository.getCurrentSystemOnce()!!
                val circuits =
                    circuitRepository.getForProgramType(system.id, ProgramType.infinityPlusIntegrated)

                val circuit = circuits.firstOrNull()

                // Ready without polling when no circuit of this program type exists or dev mode is
                // on; otherwise the device must confirm.
                val ready = circuit == null || Config.devMode == true

                val directConnection = system.usesDirectConnection == true
                // A direct connection picks both the actuator icon and the IP variant of the
                // message.
                val icon = if (directConnection) {
                    R.drawable.actuator
                } else {
                    R.drawable.no_actuator
                }

                mutableState.update {
                    it.copy(
                        ready = ready,
                        infoMessage = app.getString(if (directConnection) R.string.mobile_check_actuator_date_IP else R.string.mobile_check_actuator_date),
                        imageRes = icon
                    )
                }

                if (!ready) {
                    poll()
                }

            } catch (e: Exception) {
                mutableState.update {
                    it.copy(
                        ready = false
                    )
                }
                eventChannel.send(ActuatorTestStartScreenEvent.ActuatorTestUnavailable)
            }
        }
    }
    

    /**
     * Returns one of three outcomes. A value of 1 while visible means ready. A value of 0 while
     * hidden means unavailable and reset. Anything else, such as 0 while visible, means not ready,
     * and polling continues. Errors are only logged, so the next poll retries.
     */
    private suspend fun check() {
        try {
            val system = systemRepository.getCurrentSystemOnce()!!
            val circuits =
                circuitRepository.getForProgramType(system.id, ProgramType.infinityPlusIntegrated)

            val circuit = circuits.firstOrNull()
            if (circuit == null) {
                Timber.tag("actuator_tests").d("Check actuatorTestEnabled: circuit is null")
                mutableState.update {
                    it.copy(
                        ready = true
                    )
                }
                // Called from inside the polling coroutine, so cancelling makes the following
                // delay throw and ends the loop.
                pollingJob?.cancel()
                return
            }

            Timber.tag("actuator_tests").d("Read actuatorTestEnabled")
            val valueResponse = circuitRepository.readOidOnce(
                system,
                circuit,
                Oids.actuatorTestEnabled,
                true,
            )
            val value = valueResponse.asFloat
            Timber.tag("actuator_tests").d("Check actuatorTestEnabled: $value, onScreen: $screenVisible")
            if (value == 1f && screenVisible) {
                mutableState.update {
                    it.copy(
                        ready = true
                    )
                }
                actuatorTestManager.areTestsActive = true
                eventChannel.send(ActuatorTestStartScreenEvent.Ready)
                pollingJob?.cancel()
            } else if (value == 0f && !screenVisible) {
                // Remembered so the next setScreenVisible call re-sends the unavailable event,
                // since the one sent now goes out while the screen is hidden.
                wasUnavailable = true
                reset()
                eventChannel.send(ActuatorTestStartScreenEvent.ActuatorTestUnavailable)
                pollingJob?.cancel()
            } else {
                mutableState.update {
                    it.copy(
                        ready = false
                    )
                }
            }
        } catch (e: Exception) {
            Timber.tag("actuator_tests").e(e, "Error checking actuator tests")
        }
    }

    private var pollingJob: Job? = null

    private fun poll() {
        Timber.tag("actuator_tests").d("Check actuatorTestEnabled: start polling")
        // Cancels any earlier loop so only one polling job runs at a time.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
           // Each pass waits 3000 ms after check returns, so reads are spaced at least 3 s apart.
           while (isActive) {
               check()
               delay(3000L)
           }
        }
    }

    private var screenVisible: Boolean = false
    private var wasUnavailable: Boolean = false

    private fun reset() {
        // Uses the user session scope because reset is also called from onCleared, when
        // viewModelScope is already cancelled.
        app.userSessionScope.launch {
            try {
                val system = systemRepository.getCurrentSystemOnce()!!
                val circuits =
                    circuitRepository.getForProgramType(
                        system.id,
                        ProgramType.infinityPlusIntegrated
                    )

                // Throws on an empty list, unlike firstOrNull; the catch still clears
                // areTestsActive.
                val circuit = circuits.first()

                // Writes "0" to actuatorTestEnabled on the first circuit of this program type.
                circuitRepository.writeValueOnce(system, circuit, Oids.actuatorTestEnabled, "0")
                actuatorTestManager.areTestsActive = false
            } catch (e: Exception) {
                actuatorTestManager.areTestsActive = false
                Timber.tag("actuator_tests").e(e, "Error disabling actuator tests")
            }
        }
    }

    /**
     * Always disables the tests on the device when the ViewModel goes away, whatever the current
     * state.
     */
    public override fun onCleared() {
        super.onCleared()
        reset()
    }

    /**
     * Does nothing until state reports ready; the event is sent in a coroutine because send
     * suspends.
     */
    fun openDetails() {
        val ready = state.value.ready
        if (ready) {
            actuatorTestManager.areTestsActive = true
            viewModelScope.launch {
                eventChannel.send(ActuatorTestStartScreenEvent.Ready)
            }
        }
    }

    fun setScreenVisible(value: Boolean) {
        // Visible only when the caller says so and the app is in the foreground, e.g. true passed
        // while backgrounded gives false.
        screenVisible =
            value && app.appForegroundState.value

        if (wasUnavailable) {
            wasUnavailable = false
            viewModelScope.launch {
                eventChannel.send(ActuatorTestStartScreenEvent.ActuatorTestUnavailable)
            }
        }

    }


}
