/*
 * Backs the actuator test detail screen. It builds one page per requested actuator test from the
 * current system, and reads a test's min and max when its page is selected. It writes the value
 * matching each chosen state and polls the page's table OIDs every three seconds while that test
 * is not off. All page data lives in one state flow that every method copies and replaces. The
 * initial load must finish and set the current system before any read or write can succeed;
 * leaving the screen turns the active tests off before the exit event is sent.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.system.component.BaseSystemComponentRepository
import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.ActuatorTestManager
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenEvent
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.convertItemLayout
import uk.co.lorvinix.android.utils.NetworkState

class TestDetailViewModel(
    private val testData: OverviewScreenEvent.OpenActuatorTest,
    private val systemComponentRepository: BaseSystemComponentRepository,
    private val systemRepository: SystemRepository,
    private val actuatorTestManager: ActuatorTestManager,
    private val app: AppClass
) : AndroidViewModel(app) {
    /**
     * Set only when the initial load finds a system; reads and writes dereference it with !!, so a
     * call made before then throws and lands in that call's own error handling.
     */
    private var currentSystem : SystemModel? = null

    /**
     * Holds the single polling loop; each new poll, page change or exit cancels the previous one.
     */
    private var pollingJob: Job? = null

    private val mutableState = MutableStateFlow(TestDetailScreenState())
    val state = mutableState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<TestDetailScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    private var appStateJob: Job? = null

    init {
        mutableState.update { it.copy(networkState = NetworkState.Loading) }

        // Observe foreground state
        appStateJob?.cancel()
        // Launched in the app's user session scope rather than viewModelScope, so it is not
        // cancelled with the view model; onCleared cancels it explicitly.
        appStateJob = app.appForegroundState
            .onEach { isForeground ->
                if (isForeground) {
                    // App Foreground
                    val activeTests = actuatorTestManager.activeTestFlow.value
                    // On returning to the foreground, each page takes its state from the manager's
                    // active tests and keeps its own state if none matches. Pages that end up off
                    // have every table cell reset to "-".
                    mutableState.update { s ->
                        s.copy(pages = s.pages.map { p ->
                            val active = activeTests.find { it.actuatorTest == p.test }
                            val st = active?.state ?: p.state
                            val dispVal = p.test.stateDisplayValueFor(app, st) ?: ""
                            val newTable = if (st == ActuatorState.off) {
                                p.table.map { it.copy(item = it.item.copy(content = "-")) }
                            } else {
                                p.table
                            }
                            p.copy(state = st, displayValue = dispVal, table = newTable)
                        })
                    }
                }
            }
            // Errors of the foreground observation are ignored
            .catch { }
            .launchIn(app.userSessionScope)

        // Handle Logic (Load details)
        viewModelScope.launch {
            // If no system is returned, the pages stay empty and the network state stays Loading.
            systemRepository.getCurrentFullSystemOnce()?.let { s ->
                currentSystem = s

                val newPages = testData.actuatorTests.map { t ->
                    val oids = t.tableOids.map { oid ->
                        // try key in strings.xml
                        val text = try {
                            // An OID such as "a/b" is looked up as the string resource "oid_a_b".
                            // A missing resource gives identifier 0, getString then throws, and
                            // the label falls back to empty text.
                            app.getString(app.resources.getIdentifier("oid_${oid.replace("/","_")}", "string", app.packageName))
                        } catch (_: Exception) {
                            ""
                        }

                        SimpleInfoListItemData(text, "-")
                    }

                    oids.convertItemLayout()
                    val off = ActuatorState.off
                    val dispVal = t.stateDisplayValueFor(app, off) ?: ""

                    // Pairs each OID with its label row by index; both lists come from tableOids,
                    // so their lengths match.
                    val tableItems = t.tableOids.mapIndexed { index, oid ->
                        ActuatorTestTableItemData(oid, oids[index])
                    }

                    // Every page starts in the off state with nothing loaded; its min and max stay
                    // unread until refreshValues runs.
                    TestDetailScreenPageState(
                        t,
                        off,
                        off,
                        dispVal,
                        NetworkState.NotLoaded,
                        null,
                        0.0,
                        0.0,
                        table = tableItems,
                        pollingOids = t.getPollingOids()
                    )
                }
                // Pages and the Success state are published together, which is the condition that
                // page selection and slider writes check first.
                mutableState.update { it.copy(pages = newPages, networkState = NetworkState.Success) }
            }
        }
    }

    private fun pollValues(test: ActuatorTest) {
        Timber.tag("actuator_test").i("Start polling values for: ${test.name}")
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (true) {
                val page = mutableState.value.pages.find { it.test == test }
                // The page is looked up again on each round, so turning the test off or removing
                // its page ends the loop before the next reads.
                if (page == null || page.state == ActuatorState.off) {
                    pollingJob?.cancel()
                    break
                }

                // The reads run in parallel and each one catches its own failure, so one bad OID
                // is logged without stopping the others; awaitAll waits for the whole round.
                page.pollingOids.map { oid ->
                    async {
                        // Reads one polled OID and shows its value in the matching table row
                        try {
                            val payload = systemComponentRepository.readOidOnce(currentSystem!!, testData.component, oid)
                            updateState(page.test) { p ->
                                p.copy(table = p.table.map { row ->
                                    if (row.oid == oid) row.copy(item = row.item.copy(content = payload.asString ?: "-")) else row
                                })
                            }
                        } catch (e: Exception) {
                            Timber.tag("actuator_test").i(e, "Exception polling OID: $oid")
                        }
                    }
                }.awaitAll()

                // The three-second pause starts only after every read in the round has finished.
                delay(3000)
            }
        }
    }

    private fun refreshValues(test: ActuatorTest) {
        Timber.tag("actuator_test").i("Refresh values for test: ${test.name}")
        viewModelScope.launch {
            // Loading is shown before the read starts, and on failure the page is left in Error.
            updateState(test) { refreshLoadingState(it) }
            try {
                val response = systemComponentRepository.readOidOnce(currentSystem!!, testData.component, test.oidForRequest)
                val min = response.minValue
                val max = response.maxValue

                // The bounds feed the slider range and the on, increment and decrement values.
                updateState(test) { refreshSuccessState(it, max, min) }
            } catch (e: Exception) {
                Timber.tag("actuator_test").i(e, "Error refreshing values: ${test.name}")
                updateState(test) { it.copy(networkState = NetworkState.Error) }
            }
        }
    }

    private suspend fun writeValue(page: TestDetailScreenPageState, state: ActuatorState, onSuccess: (() -> Unit)? = null) {
        val value: String = when (state) {
            ActuatorState.on -> page.onValue
            ActuatorState.forward -> page.incrementValue
            ActuatorState.backward -> page.decrementValue
            // Turning off always writes "0"; the other states write the page's value for them.
            ActuatorState.off -> "0"
        }

        // States other than off are registered with the manager before the write. Off is
        // registered only after the write succeeds, so a failed off write leaves the manager still
        // tracking the test.
        if (state != ActuatorState.off) {
            actuatorTestManager.setTestState(testData.component, page.test, state)
        }
        writeValue(page.test, state, value) {
            // Turning off is only recorded once the write went through
            if (state == ActuatorState.off) {
                actuatorTestManager.setTestState(testData.component, page.test, state)
            }
            onSuccess?.invoke()
            // After an off write, the inner writeValue has already set the page state to off, so
            // this new poll loop stops on its first check.
            pollValues(page.test)
        }
    }

    private suspend fun writeValue(test: ActuatorTest, state: ActuatorState, value: String, onSuccess: (() -> Unit)? = null) {
        Timber.tag("actuator_test").i("Write $value for ${test.name} with state $state")
        try {
            // nextState records the target while the write is pending; the page state itself
            // changes only after the write succeeds.
            updateState(test) { it.copy(networkState = NetworkState.Loading, nextState = state) }

            systemComponentRepository.writeValueOnce(currentSystem!!, testData.component, test.oidForRequest, value)

            updateState(test) {
                it.copy(
                    networkState = NetworkState.Success,
                    state = state,
                    displayValue = test.stateDisplayValueFor(app, state) ?: "",
                )
            }

            onSuccess?.invoke()
        } catch (e: Exception) {
            // On failure, the page keeps its previous state and only the network state becomes
            // Error.
            updateState(test) { it.copy(networkState = NetworkState.Error) }
        }
    }

    fun onExit() {
        pollingJob?.cancel()
        // The pages are captured before the coroutine starts. They are turned off one after
        // another, and Exit is sent even if some writes fail, because writeValue catches its own
        // errors.
        val toCancel = mutableState.value.pages.filter { it.state != ActuatorState.off }
        viewModelScope.launch {
            eventChannel.send(TestDetailScreenEvent.ShowLoading)
            toCancel.forEach { writeValue(it, ActuatorState.off) }
            eventChannel.send(TestDetailScreenEvent.Exit)
        }
    }

    fun onPageSelected(test: ActuatorTest) {
        Timber.tag("actuator_test").i("Page selected: ${test.name}")
        pollingJob?.cancel()
        // Active pages are turned off in a separate coroutine, while the refresh below runs at the
        // same time and does not wait for those writes.
        val active = mutableState.value.pages.filter { it.state != ActuatorState.off }
        // launch ensuring turn off
        viewModelScope.launch {
            active.forEach {
                writeValue(it, ActuatorState.off)
            }
        }

        if (mutableState.value.networkState == NetworkState.Success) {
            val page = mutableState.value.pages.find { it.test == test }
            if (page?.canLoad == true) {
                Timber.tag("actuator_test").i("Refresh selected page: ${test.name}")
                refreshValues(test)
            }
        }
    }

    fun onSliderChange(page: TestDetailScreenPageState, value: Float) {
        // Step slider
        mutableState.update { s ->
            s.copy(pages = s.pages.map { p ->
                if (p.test == page.test && p.canWrite) {
                    // The value is rounded to the nearest step. For example, with step 5 a value
                    // of 12.6 gives 2.52 + 0.5 = 3.02, truncated to 3, so 15; a value of 12.4
                    // gives 2.98, truncated to 2, so 10.
                    val newValue = (((value / page.test.sliderStep) + 0.5f).toInt()) * page.test.sliderStep
                    p.copy(sliderValue = newValue.toFloat())
                } else p
            })
        }
    }

    fun onSliderChangeDone(page: TestDetailScreenPageState) {
        Timber.tag("actuator_test").i("Slider change done: ${page.test.name} - ${page.sliderValue}")
        if (mutableState.value.networkState == NetworkState.Success) {
            val p = mutableState.value.pages.find { it.test == page.test }
            if (p?.canWrite == true) {
                viewModelScope.launch {
                    // The short wait, followed by a fresh lookup of the page, makes the write use
                    // the latest slider value rather than the value passed in.
                    kotlinx.coroutines.delay(100)

                    val current = mutableState.value.pages.find { it.test == page.test } ?: return@launch
                    val freshVal = current.sliderValue ?: return@launch

                    val finalStateStr = freshVal.roundToInt()
                    // A non-zero value switches the page to on, while zero writes "0" and keeps
                    // whatever state the page already had.
                    val newState = if (finalStateStr != 0) ActuatorState.on else current.state
                    if(finalStateStr != 0) {
                        updateState(current.test) { it.copy(state = ActuatorState.on, sliderValue = finalStateStr.toFloat()) }
                        actuatorTestManager.setTestState(testData.component, current.test, newState)
                    }
                    writeValue(current.test, newState, finalStateStr.toString()) {
                        // Polling restarts only when the resulting state is not off.
                        if (newState != ActuatorState.off) pollValues(current.test)
                    }
                }
            }
        }
    }

    fun toggle(test: ActuatorTest) {
        val page = mutableState.value.pages.find { it.test == test } ?: return
        // Any state other than off counts as active, so toggling forward or backward turns the
        // test off.
        val newState = if (page.state == ActuatorState.off) ActuatorState.on else ActuatorState.off
        updateState(test, newState)
    }

    fun updateState(test: ActuatorTest, state: ActuatorState) {
        val page = mutableState.value.pages.find { it.test == test } ?: return
        viewModelScope.launch {
            writeValue(page, state)
        }
    }

    /**
     * MutableStateFlow.update may call its lambda again if another update wins the race, so the
     * action can run more than once and should only compute a new page.
     */
    private suspend fun updateState(
        test: ActuatorTest,
        action: suspend (TestDetailScreenPageState) -> TestDetailScreenPageState
    ) {
        mutableState.update { s ->
            s.copy(pages = s.pages.map { p ->
                if (p.test == test) action(p) else p
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The foreground observer runs outside viewModelScope and would keep running if it were
        // not cancelled here.
        appStateJob?.cancel()
        actuatorTestManager.stopActiveTestsSilently()
    }
}
