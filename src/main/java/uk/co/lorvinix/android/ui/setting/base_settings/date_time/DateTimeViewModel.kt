/*
 * Loads the four parts of the date and time settings (time servers, current date-time, time zone,
 * sync interval) from the repository concurrently and keeps each result as a Payload in one state
 * flow. A flow started in init turns every change of that state into the screen's ui state.
 * itemClick turns a tap into a picker action that carries the currently loaded value, sent through
 * a one-shot event channel. onActionResult takes such an action back with the chosen value, saves
 * it through the repository and patches the matching part of the state, bracketing the work with a
 * loading event and a null end event.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.data.base_settings.model.DateTimeInfo
import uk.co.lorvinix.android.data.base_settings.model.DateTimeSection
import uk.co.lorvinix.android.data.base_settings.model.TimeIntervalInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeServerInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeZoneInfo
import uk.co.lorvinix.android.data.base_settings.repo.BasicSettingsRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

class DateTimeViewModel(
    application: Application,
    private val settingsRepository: BasicSettingsRepository,
    internal val systemRepository: SystemRepository
) : AndroidViewModel(application) {

    /**
     * Holds the loaded values as the single source for both the ui state and the picker actions;
     * every read of it goes through getData(), whose nullable result is checked or forced before
     * use.
     */
    private val _data = MutableStateFlow(DateTimeSection())

    internal val _uiState = MutableStateFlow(DateTimeState(application))
    val uiState = _uiState.asStateFlow()

    /**
     * A rendezvous channel, so each send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector. Null is a valid element, used as the
     * end-of-action marker.
     */
    private val _events = Channel<DateTimeEvent?>()
    val events: Flow<DateTimeEvent?> = _events.receiveAsFlow()


    init {
        // Every change to the section rewrites the five rows of the ui state. The flow is
        // collected only for this side effect.
        DateTimeUiStateUpdateFlow(_data, this).launchIn(viewModelScope)


        loadData()
    }

    private fun loadData() {
        // Each entry is a cold flow that does one repository read and emits once. Because catch
        // comes after onEach, a failure in the read or in the state update is caught, reported as
        // an Error event, and recorded as Payload.Error for that part only, so one failed read
        // does not stop the others.
        val flows = buildList {
            add(
                flow<List<TimeServerInfo>> {
                    emit(settingsRepository.readTimeServerInfo())
                }.onEach { timeServerInfo ->
                    _data.update { s -> s.copy(timeServerInfo = Payload.Success(timeServerInfo)) }
                }.catch { e ->
                    _events.send(DateTimeEvent.Error(e))
                    _data.update { s -> s.copy(timeServerInfo = Payload.Error(e)) }
                }.map { }
            )

            add(
                flow<DateTimeInfo> {
                    emit(settingsRepository.readDateTimeInfo())
                }.onEach { info ->
                    _data.update { s -> s.copy(dateTimeInfo = Payload.Success(info)) }
                }.catch { e ->
                    _events.send(DateTimeEvent.Error(e))
                    _data.update { s -> s.copy(dateTimeInfo = Payload.Error(e)) }
                }.map { }
            )

            add(
                flow<TimeZoneInfo> {
                    emit(settingsRepository.readTimeZoneInfo())
                }.onEach { info ->
                    _data.update { s -> s.copy(timeZoneInfo = Payload.Success(info)) }
                }.catch { e ->
                    _events.send(DateTimeEvent.Error(e))
                    _data.update { s -> s.copy(timeZoneInfo = Payload.Error(e)) }
                }.map { }
            )

            add(
                flow<TimeIntervalInfo> {
                    emit(settingsRepository.readTimeIntervalInfo())
                }.onEach { info ->
                    _data.update { s -> s.copy(timeIntervalInfo = Payload.Success(info)) }
                }.catch { e ->
                    _events.send(DateTimeEvent.Error(e))
                    _data.update { s -> s.copy(timeIntervalInfo = Payload.Error(e)) }
                }.map { }
            )
        }
        // combine collects all four flows at the same time and discards their values; it exists
        // only to start the reads together in viewModelScope. Each inner flow emits at most once,
        // and a failed one completes without emitting, so the combined flow finishes after every
        // read has ended.
        combine(flows) { }.launchIn(scope = viewModelScope)

    }

    /**
     * Node rows whose canEdit is false are ignored, and other item types fall through to the id
     * check. Ids other than the five handled ones do nothing.
     */
    fun itemClick(state: BaseSettingItemState) {
        if (state is BaseSettingItemState.BaseSettingNodeState && !state.canEdit) {
            return;
        }
        when (state.id) {
            "time" -> viewModelScope.launch {
                // The action is sent only when this part holds loaded data. When getData() yields
                // null, the tap is dropped without an event.
                val dateTimeInfo = _data.value.dateTimeInfo.getData() ?: return@launch

                _events.send(
                    DateTimeEvent.SettingsAction(
                        BaseSettingsDateTimeAction.PickTime(
                            dateTimeInfo
                        )
                    )
                )
            }

            "date" -> viewModelScope.launch {
                val dateTimeInfo = _data.value.dateTimeInfo.getData() ?: return@launch

                _events.send(
                    DateTimeEvent.SettingsAction(
                        BaseSettingsDateTimeAction.PickDate(
                            dateTimeInfo
                        )
                    )
                )
            }

            "timeServer" -> viewModelScope.launch {
                val timeServerInfo = _data.value.timeServerInfo.getData() ?: return@launch

                _events.send(
                    DateTimeEvent.SettingsAction(
                        BaseSettingsDateTimeAction.PickTimeServer(
                            timeServerInfo
                        )
                    )
                )
            }

            "timeZone" -> viewModelScope.launch {
                val timeZoneInfo = _data.value.timeZoneInfo.getData() ?: return@launch

                _events.send(
                    DateTimeEvent.SettingsAction(
                        BaseSettingsDateTimeAction.PickTimeZone(
                            timeZoneInfo
                        )
                    )
                )
            }

            "timeInterval" -> viewModelScope.launch {
                val timeIntervalInfo = _data.value.timeIntervalInfo.getData() ?: return@launch

                _events.send(
                    DateTimeEvent.SettingsAction(
                        BaseSettingsDateTimeAction.PickTimeInterval(
                            timeIntervalInfo
                        )
                    )
                )
            }


            else -> {}
        }
    }

    fun onActionResult(action: BaseSettingsDateTimeAction) {
        viewModelScope.launch {
            // Every action starts with a loading event. It ends with a null event on success or an
            // Error event if anything in the branch throws, including the !! checks.
            _events.send(DateTimeEvent.FullScreenLoading)
            try {
                when (action) {
                    is BaseSettingsDateTimeAction.PickDate -> {
                        // Keeps the time of day from the current value and replaces only the date.
                        // If the stored time is 14:30:00, the new value is the picked date at
                        // 14:30:00, sent to the repository as an ISO local date-time string. A
                        // missing picked date or an unloaded current value throws before the
                        // write.
                        val newDate = action.selectedDate!!
                        val dateTimeInfo = _data.value.dateTimeInfo.getData()
                        val newTime = dateTimeInfo?.dateTime?.toLocalTime()!!
                        val newDateTime = LocalDateTime.of(newDate, newTime)
                        settingsRepository.setDateTimeInfo(newDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
                        _data.update { s ->
                            s.copy(dateTimeInfo = Payload.Success(DateTimeInfo(newDateTime)))
                        }
                    }

                    is BaseSettingsDateTimeAction.PickTime -> {
                        val dateTimeInfo = _data.value.dateTimeInfo.getData()
                        // Mirror of the date case: keeps the current date and replaces only the
                        // time of day.
                        val newDate = dateTimeInfo?.dateTime?.toLocalDate()!!
                        val newTime = action.selectedTime!!
                        val newDateTime = LocalDateTime.of(newDate, newTime)
                        settingsRepository.setDateTimeInfo(newDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
                        _data.update { s ->
                            s.copy(dateTimeInfo = Payload.Success(DateTimeInfo(newDateTime)))
                        }
                    }

                    is BaseSettingsDateTimeAction.PickTimeServer -> {
                        // The repository is written first. In the state, the option whose id
                        // equals selectedOption is marked selected and every other option is
                        // cleared. If the list was never loaded, the !! throws after the write,
                        // and the catch reports it as an Error.
                        settingsRepository.setTimeServerInfo(action.selectedOption)

                        _data.update { s ->
                            val newTimeServerInfo = s.timeServerInfo.getData()?.map { info ->
                                info.copy(selected = info.id == action.selectedOption)
                            }
                            s.copy(timeServerInfo = Payload.Success(newTimeServerInfo!!))
                        }
                    }

                    is BaseSettingsDateTimeAction.PickTimeZone -> {
                        val timeZoneInfo = _data.value.timeZoneInfo.getData()
                        // The new value is built before the repository call, so when no time zone
                        // is loaded the branch throws before anything is saved.
                        val newTimeZoneInfo = timeZoneInfo!!.copy(timezone = action.selectedOption)
                        settingsRepository.setTimeZoneInfo(action.selectedOption)

                        _data.update { s ->
                            s.copy(timeZoneInfo = Payload.Success(newTimeZoneInfo))
                        }
                    }

                    is BaseSettingsDateTimeAction.PickTimeInterval -> {
                        var timeIntervalInfo = _data.value.timeIntervalInfo.getData()
                        val newTimeIntervalInfo = timeIntervalInfo!!.copy(value = action.selectedValue)
                        // A null selection is saved to the repository as an empty string, while
                        // the state keeps the null value.
                        settingsRepository.setTimeIntervalInfo(action.selectedValue ?: "")
                        _data.update { s ->
                            s.copy(timeIntervalInfo = Payload.Success(newTimeIntervalInfo))
                        }
                    }
                }
                // A null event marks the end of the action
                _events.send(null)
            } catch (e: Exception) {
                _events.send(DateTimeEvent.Error(e))
            }
        }
    }

    fun reload() {
        // Reloading runs only when there are no rows yet or no row is loading, so calls made while
        // any row is still loading are ignored. The section is reset to its defaults before the
        // four reads start again.
        if (_uiState.value.items.isEmpty() || _uiState.value.items.all { !it.isLoading }) {
            _data.update { DateTimeSection() }
            loadData()
        }
    }
}
