/*
 * Drives a boiler's special-mode screen: it caches the latest boiler and system model, turns each
 * boiler emission from the repository into a UI state, and sends one-off events for errors or when
 * the boiler leaves special mode. loadData must run first; it fills the cache once and starts
 * collecting the boiler flow. While pageSelected is true, reloadValues asks the repository to
 * reread the mode values and reschedules itself every 15 seconds. setTemperature writes a manual
 * target through the same cached boiler and system.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhase
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.base.ContentDescriptionUtil
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.convertItemLayout

class BoilerModeViewModel(
    private val component: SystemComponent,
    private val app: Application,
    private val repo: BoilerRepository,
    private val systemRepo: SystemRepository,
) : AndroidViewModel(app) {

    /**
     * Null until loadData's first read or the first mapped emission; after that every emission
     * overwrites it, so reloads and writes use the newest boiler.
     */
    var boiler: Boiler? = null
        private set
    /**
     * Also refetched from the system repository on every boiler emission in mapBoilerModeToState.
     */
    private var systemModel: SystemModel? = null

    /**
     * Stays Loading until the collector in loadData maps its first boiler.
     */
    private val _uiState = MutableStateFlow<BoilerModeState>(BoilerModeState.Loading)
    val uiState = _uiState.asStateFlow()

    /**
     * Rendezvous channel: send suspends until the UI collector takes the event, and receiveAsFlow
     * hands each event to one collector only.
     */
    private val _events = Channel<BoilerModeEvent>()
    val events = _events.receiveAsFlow()

    /**
     * Loads the boiler and the system once and maps the boiler data to the ui state.
     */
    fun loadData() {
        // Load data one time
        viewModelScope.launch {
            // first() takes a single emission, so this coroutine reads once and ends, while the
            // flow below keeps collecting.
            boiler = repo.get(component.systemID, component.nodeId, component.functionId).first()
            systemModel = systemRepo.getSystemOnce(component.systemID)

            // Starts the reload cycle, but only if the page is already selected; otherwise the
            // pageSelected setter starts it later.
            reloadValues()
        }

        // Create flow which maps the boiler data to a ui state
        repo.get(component.systemID, component.nodeId, component.functionId)
            .map { mapBoilerModeToState(it!!) }
            .distinctUntilChanged()
            .onEach { newState ->
                _uiState.update { newState }
                // distinctUntilChanged lets repeated equal NotInSpecialMode states pass once, so
                // the event fires on entering that state, not on every emission. Because send
                // suspends, collection pauses until the event is received.
                if (newState is BoilerModeState.NotInSpecialMode) {
                    _events.send(BoilerModeEvent.NotInSpecialMode)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Holds the pending delayed reload; it is cancelled before every replacement, so at most one
     * timer is pending.
     */
    private var reloadTimerJob: Job? = null

    private fun startReloadTimer() {
        Timber.tag("boiler_mode").d("Schedule boiler mode reload")
        reloadTimerJob?.cancel()
        // After 15000 ms (15 s) the reload runs, which schedules the next timer, forming a loop
        // that lasts as long as the page stays selected.
        reloadTimerJob = viewModelScope.launch {
            delay(15000)
            reloadValues()
        }
    }

    /**
     * Reloads the boiler mode values and schedules the next reload.
     */
    fun reloadValues() {
        Timber.tag("boiler_mode").d("Try to reload boiler mode values")
        // Cancelling here means a direct call, such as from the pageSelected setter, does not
        // leave a second timer running alongside the new one.
        reloadTimerJob?.cancel()
        reloadTimerJob = null

        // No new timer is scheduled on this path, so deselecting the page ends the 15-second loop.
        if (!pageSelected) {
            Timber.tag("boiler_mode").d("Boiler not selected, skip reload")
            return
        }

        // Local copies let the nullable var properties be smart-cast after the checks.
        val boiler = boiler
        val model = systemModel
        if (boiler == null) {
            // reloadValues is not suspending, so the event is sent from a new coroutine.
            viewModelScope.launch { _events.send(BoilerModeEvent.Error(Throwable("No boiler"))) }
            return
        }
        if (model == null) {
            viewModelScope.launch { _events.send(BoilerModeEvent.Error(Throwable("No system"))) }
            return
        }

        // launchIn returns at once, so the timer below is scheduled whether this reload later
        // succeeds or fails; a failure only emits an error event.
        repo.reloadBoilerModeOids(model, boiler)
            .catch {
                _events.send(BoilerModeEvent.Error(Throwable("Error loading oids")))
            }.launchIn(viewModelScope)

        startReloadTimer()
    }

    /**
     * Uses the same cached boiler and system as reloads; missing data or a failed write becomes an
     * Error event rather than an exception.
     */
    fun setTemperature(temperature: Float) {
        val boiler = boiler
        val model = systemModel
        if (boiler == null) {
            viewModelScope.launch { _events.send(BoilerModeEvent.Error(Throwable("No boiler"))) }
            return
        }
        if (model == null) {
            viewModelScope.launch { _events.send(BoilerModeEvent.Error(Throwable("No system"))) }
            return
        }

        repo.writeManualTemperature(model, boiler, temperature)
            .catch {
                _events.send(BoilerModeEvent.Error(Throwable("Error writing value")))
            }.launchIn(viewModelScope)
    }

    /**
     * Runs inside the flow's map, so it updates the cached boiler and refetches the system model
     * on each emission before choosing a state.
     */
    private suspend fun mapBoilerModeToState(boiler: Boiler): BoilerModeState {
        this.boiler = boiler
        this.systemModel = systemRepo.getSystemOnce(component.systemID)

        return when {
            // Sweeper mode is checked first, so a boiler flagged both sweeper and manual shows the
            // sweeper state.
            boiler.isSweeperMode -> {

                val (sweeperLabel, sweeperInfo) = when {
                    // Any phase other than modulation, or no countdown yet, shows the active label
                    // with the generic no-mode info.
                    boiler.operatingPhase != BoilerOperatingPhase.modulationMode || boiler.sweeperCountdown == null -> {
                        Pair<String, String?>(
                            app.getString(R.string.sweeper_active_label),
                            app.getString(R.string.sweeper_no_mode_info)
                        )
                    }
                    // With phase modulationMode and countdown 5.0, this branch formats the
                    // countdown into the active info text; if formatting yields null the info
                    // falls back to "-".
                    boiler.operatingPhase == BoilerOperatingPhase.modulationMode && (boiler.sweeperCountdown ?: 0f) > 0f -> {
                        // Countdown running
                        Pair<String, String?>(app.getString(R.string.sweeper_active_label),
                            boiler.sweeperCountdown.stringFromValue(0)
                                ?.let { app.getString(R.string.sweeper_active_info, it) }
                                ?: "-")
                    }
                    // Reached with phase modulationMode and a countdown of 0 or less, e.g. 0.0:
                    // the countdown has run out, so the no-mode label shows with no info line.
                    boiler.operatingPhase == BoilerOperatingPhase.modulationMode -> {
                        // Countdown elapsed
                        Pair<String, String?>(app.getString(R.string.sweeper_no_mode_label), null)
                    }
                    else -> {
                        Pair<String, String?>("", null)
                    }
                }

                // Builds the sweeper screen: the operating phase row, the chosen label and info,
                // and rows for duration, current temperature and output, each showing "-" when its
                // value can't be formatted.
                BoilerModeState.BoilerSweeperModeState(
                    boiler.name,
                    SimpleInfoListItemData(
                        title = app.getString(R.string.info_boiler_phase),
                        content = app.getString(boiler.operatingPhase.nameRes),
                        contentDescription = ContentDescriptionUtil.boilerContentDescription(
                            R.string.info_boiler_phase)
                    ),
                    sweeperLabel,
                    sweeperInfo,
                    listOf(
                        SimpleInfoListItemData(title = app.getString(R.string.component_rauchfang_dauer),
                            content = boiler.sweeperDuration.stringFromValue(0, " min") ?: "-",
                            contentDescription = ContentDescriptionUtil.boilerContentDescription(
                                R.string.component_rauchfang_dauer)),
                        SimpleInfoListItemData(title = app.getString(R.string.info_boiler_temp),
                            content = boiler.temperatureCurrent.stringFromValue(1, "°")
                                ?: "-",
                            contentDescription = ContentDescriptionUtil.boilerContentDescription(
                                R.string.info_boiler_temp)),
                        SimpleInfoListItemData(title = app.getString(R.string.boiler_output),
                            content = boiler.currentOutput.stringFromValue(0, " %") ?: "-",
                            contentDescription = ContentDescriptionUtil.boilerContentDescription(
                                R.string.boiler_output)),
                    ).apply { convertItemLayout() }
                )
            }
            boiler.isManualMode -> {
                // If no manual target is set, the selected temperature starts at the manual
                // minimum.
                BoilerModeState.BoilerManualModeState(
                    name = boiler.name,
                    operatingPhase = app.getString(boiler.operatingPhase.nameRes),
                    minTemperature = boiler.minTemperatureManual,
                    maxTemperature = boiler.maxTemperatureManual,
                    currentTemperature = app.getString(R.string.info_boiler_temp) + " " +
                        (boiler.temperatureCurrent.stringFromValue(1, "°") ?: "-"),
                    selectedTemperature = boiler.targetTemperatureManual ?: boiler.minTemperatureManual,
                )
            }
            else -> {
                // Neither sweeper nor manual is active; the collector turns this state into a
                // NotInSpecialMode event.
                Timber.tag("boiler_mode").d("Boiler mode unavailable")
                BoilerModeState.NotInSpecialMode
            }
        }
    }


    /**
     * Assigning either value calls reloadValues once data is loaded; true starts the reload loop,
     * while false only cancels the pending timer and returns.
     */
    var pageSelected: Boolean = false
        set(value) {
            field = value
            // Skipping the call until both are loaded keeps the setter from emitting "No boiler"
            // or "No system" errors before loadData has finished.
            if (systemModel != null && boiler != null) {
                reloadValues()
            }
        }
}
