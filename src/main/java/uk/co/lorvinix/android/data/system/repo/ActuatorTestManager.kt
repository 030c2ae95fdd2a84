/*
 * Coordinates actuator tests on system components using two shared state flows: components
 * switched into a test-ready mode, and the per-test states set by callers. prepareComponent writes
 * a mode value to a component and records it. resetComponent writes the matching reset value back
 * for every recorded component and then removes it, and loadTests runs that reset before fetching
 * test lists. stopActiveTests writes "0" to each running test's request OID and marks the test
 * off. Both cleanups also have fire-and-forget variants on the app's persistent scope, and leaving
 * the foreground triggers the test stop automatically.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.system.component.BaseSystemComponentRepository
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.ui.actuator_tests.details.ActuatorState
import uk.co.lorvinix.android.ui.actuator_tests.overview.ComponentWithActuatorTests

// region --- ActuatorTestManager ---
class ActuatorTestManager(
    private val appClass: AppClass,
    private val componentRepository: BaseSystemComponentRepository,
    private val systemRepository: SystemRepository,
) {

    var areTestsActive = false

    /**
     * Handles for the fire-and-forget cleanups, so a second call while one is still running
     * returns early instead of starting a parallel cleanup.
     */
    private var componentResetJob: Job? = null
    private var testResetJob: Job? = null

    /**
     * Components currently switched into test mode; prepareComponent adds to it, and
     * resetComponent removes from it.
     */
    private val activeComponent = MutableStateFlow<List<SystemComponent>>(emptyList())
    /**
     * At most one entry per ActiveActuatorTest identifier, because setTestState drops any entry
     * with the same identifier before adding the new one.
     */
    private val activeTest = MutableStateFlow<List<ActiveActuatorTest>>(emptyList())

    val activeTestFlow: StateFlow<List<ActiveActuatorTest>> = activeTest

    init {
        // stop running tests as soon as the app leaves the foreground
        appClass.appForegroundState
            .onEach { active ->
                if (!active) {
                    // The stop runs as a launched job, so this collector returns at once and is
                    // not held up by network writes.
                    stopActiveTestsSilently()
                }
            }
            .launchIn(appClass.appPersistentScope)
    }

    /**
     * Entries in the off state do not count, and an empty list gives false.
     */
    fun areSingleTestsActive(): Boolean {
        val activeTests = activeTestFlow.value

        return activeTests.any { it.state != ActuatorState.off }
    }

    /**
     * Matches on identifier only, so a different instance of the same component still counts as
     * ready.
     */
    fun isComponentReady(component: SystemComponent): Boolean {
        return activeComponent.value.find {
            it.identifier == component.identifier
        } != null
    }

    /**
     * Components are loaded concurrently and joined with awaitAll, so one failed load fails the
     * whole call. A component whose OID list is empty is dropped, and so is any OID that
     * ActuatorTest.create maps to null. Both sorts are stable and put true first, so the last sort
     * decides the final order. For example, [buffer A, other B, boiler C] becomes [A, B, C] after
     * the buffer sort and [C, A, B] after the boiler sort, which puts boilers first and then
     * buffers.
     */
    suspend fun loadTests(system: SystemModel): List<ComponentWithActuatorTests> {
        return withContext(Dispatchers.IO) {
            // Any component left in test mode is switched back before a fresh list is built.
            resetComponent()
            val componentWithTests = system.components
                .filter { it.hasActuatorTests }
                .map { async { it to componentRepository.loadActuatorTests(system, it) } }
                .awaitAll()
                .mapNotNull { (component, oids) ->
                    if (oids.isEmpty()) return@mapNotNull null

                    ComponentWithActuatorTests(
                        component = component.toBaseComponent(),
                        componentName = component.name,
                        componentStatus = (component as? Boiler)?.operatingPhase?.let {
                            // Only a Boiler with a non-null operating phase gets a status; every
                            // other component gets an empty string.
                            appClass.getString(it.nameRes)
                        } ?: "",
                        actuatorTests = oids.mapNotNull {
                            ActuatorTest.create(it)
                        },
                    )
                }
                .sortedByDescending { it.component.isBuffer() }
                .sortedByDescending { it.component.isBoiler() }
            componentWithTests
        }
    }

    /**
     * The component is recorded before the write, so isComponentReady already returns true while
     * the write is in flight. If the write throws, the entry is removed again and the exception is
     * rethrown to the caller.
     */
    suspend fun prepareComponent(system: SystemModel, component: SystemComponent) {
        // region prepare single component
        activeComponent.update { comps ->
            comps.toMutableList()
                .apply { add(component) }
                .distinctBy { it.component.identifier }
        }

        // Boilers take value 4 on the operating-mode target, and other components take 1 on
        // "23/84"; resetComponent writes 1 and 0 to the same OIDs.
        try {
            if (component.isBoiler()) {
                componentRepository.writeValueOnce(
                    system = system,
                    item = component,
                    oid = Oids.operatingModeTarget,
                    value = 4,
                )
            } else {
                componentRepository.writeValueOnce(
                    system = system,
                    item = component,
                    oid = "23/84",
                    value = 1,
                )
            }
        } catch (ex: Exception) {
            activeComponent.update { comps ->
                comps.filter { it.component.identifier != component.identifier }
            }
            throw ex
        }
        // endregion
    }

    suspend fun resetComponent() {
        // Takes a snapshot, so a component prepared while this reset is running is not reset by
        // this call.
        val resetComponentList = activeComponent.value
        Timber.tag("actuator_test").d("Reset (${resetComponentList.size}) active components")
        withContext(Dispatchers.IO) {
            resetComponentList.map {
                async {
                    try {
                        Timber.tag("actuator_test").d("Reset ${it.name}")
                        // A missing system throws here, and that exception is caught below like a
                        // failed write.
                        val system = systemRepository.getSystemOnce(it.systemID)!!

                        if (it.isBoiler()) {
                            componentRepository.writeValueOnce(
                                system = system,
                                item = it,
                                oid = Oids.operatingModeTarget,
                                value = 1,
                            )
                        } else {
                            componentRepository.writeValueOnce(
                                system = system,
                                item = it,
                                oid = "23/84",
                                value = 0,
                            )
                        }
                    } catch (ex: Exception) {
                        Timber.tag("actuator_test").e(ex, "Error resetting actuator test component")
                    }
                    // This runs after the catch, so the component leaves the list even when its
                    // reset write failed.
                    activeComponent.update { comps ->
                        comps.filter { comp -> comp.component.identifier != it.identifier }
                    }
                }
            }
                .awaitAll()
        }
    }

    /**
     * The reset runs on the app's persistent scope, so it outlives the caller.
     */
    fun resetComponentSilently() {
        if (componentResetJob?.isActive == true) {
            Timber.tag("actuator_test").d("Component reset job already active")
            return
        }

        componentResetJob?.cancel()
        componentResetJob = appClass.appPersistentScope.launch {
            resetComponent()
        }
    }

    fun setTestState(component: SystemComponent, test: ActuatorTest, state: ActuatorState) {
        val newTest = ActiveActuatorTest(
            component = component,
            actuatorTest = test,
            state = state,
        )

        // The updated test is moved to the end of the list rather than kept in its old position.
        activeTest.update {
            it
                .filter { activeTest -> activeTest.identifier != newTest.identifier }
                .toMutableList()
                .apply {
                    add(newTest)
                }
        }
    }

    suspend fun stopActiveTests() {
        // Each test is stopped in its own try, so a failed stop does not skip the tests after it.
        try {
            Timber.tag("actuator_test").d("Try to stop (${activeTest.value.size}) active tests")
            // Iterates the list that was current at the start; setTestState replaces the flow
            // value with a new list, so the loop is not disturbed.
            activeTest.value.forEach {
                if (it.state == ActuatorState.off) {
                    return@forEach
                }
                // Entries without an actuator test have no OID to write and are skipped.
                val actuatorTest = it.actuatorTest ?: return@forEach
                Timber.tag("actuator_test").d("Try to stop ${actuatorTest.name}")
                try {
                    val system = systemRepository.getSystemOnce(it.component.systemID)!!
                    componentRepository.writeValueOnce(
                        system = system,
                        item = it.component,
                        oid = actuatorTest.oidForRequest,
                        value = "0",
                    )
                    // Only a successful write marks the test off; after a failure the state stays
                    // as it was, so areSingleTestsActive keeps returning true.
                    setTestState(
                        component = it.component,
                        test = actuatorTest,
                        state = ActuatorState.off,
                    )
                } catch (ex: Exception) {
                    Timber.tag("actuator_test").w(ex, "Error stopping active actuator test")
                }
            }
        } catch (ex: Exception) {
            Timber.tag("actuator_test").w(ex, "Error stopping active actuator tests")
        }
    }

    /**
     * Uses the same early-return guard as resetComponentSilently, but with its own job, so a test
     * stop and a component reset can run at the same time.
     */
    fun stopActiveTestsSilently() {
        if (testResetJob?.isActive == true) {
            Timber.tag("actuator_test").d("Test reset job already active")
            return
        }

        testResetJob?.cancel()
        testResetJob = appClass.appPersistentScope.launch {
            stopActiveTests()
        }
    }
}
// endregion
