/*
 * Turns each DateTimeSection from an upstream flow into the five date and time items of the
 * DateTimeViewModel UI state, then signals Unit downstream. For each section it reads the current
 * system to learn the edit permission, then rewrites timeServer, timeZone, date, time and
 * timeInterval in one state update. Each item is copied from its previous state with only canEdit,
 * the shown text and the loading flag changed. DateTimeUiStateUpdateFlow wraps this collector so
 * that collecting it drives the mapping.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import android.app.Application

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import org.threeten.bp.format.DateTimeFormatter

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.model.DateTimeSection
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

class DateTimeUiStateUpdateCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: DateTimeViewModel
) : FlowCollector<DateTimeSection> {

    override suspend fun emit(section: DateTimeSection) {
        // Read on every emit, so a permission change takes effect with the next section.
        val currentSystem = viewModel.systemRepository.getCurrentSystemOnce()
        // A missing system, permission or flag falls back to false and locks every item; date and
        // time also need the selected hostname to equal "none", so a null selected server keeps
        // them locked too.
        val canEditDateTime = currentSystem?.currentUserPermission?.canEditDateTime ?: false

        // MutableStateFlow.update can rerun this lambda if the state changes concurrently, so it
        // only derives values from state and section; missing data shows "-", and an intervalValue
        // of 6 shows as "6 " followed by the hours_abrv string.
        viewModel._uiState.update { state: DateTimeState ->

            //time server
            val timeServerState: BaseSettingItemState.BaseSettingNodeState =
                state.timeServer.copy(
                    canEdit = canEditDateTime,
                    value = section.selectedTimeServer?.hostname ?: "-",
                    isLoading = section.timeServerInfo is Payload.Loading,
                )

            //time zone
            val timeZoneState: BaseSettingItemState.BaseSettingNodeState =
                state.timeZone.copy(
                    canEdit = canEditDateTime,
                    value = section.timeZoneInfo.getData()?.timezone ?: "-",
                    isLoading = section.timeZoneInfo is Payload.Loading,
                )

            //date (editable only when no time server is selected)
            val dateState: BaseSettingItemState.BaseSettingNodeState =
                state.date.copy(
                    canEdit = canEditDateTime
                            && section.selectedTimeServer?.hostname == "none",
                    value = section.dateTimeInfo.getData()?.dateTime?.toLocalDate()
                        ?.format(DateTimeFormatter.ofPattern("EE, dd.MM.yyyy")) ?: "-",
                    isLoading = section.dateTimeInfo is Payload.Loading,
                )

            //time (editable only when no time server is selected)
            val timeState: BaseSettingItemState.BaseSettingNodeState =
                state.time.copy(
                    canEdit = canEditDateTime
                            && section.selectedTimeServer?.hostname == "none",
                    value = section.dateTimeInfo.getData()?.dateTime?.toLocalTime()
                        ?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: "-",
                    isLoading = section.dateTimeInfo is Payload.Loading,
                )

            //time interval
            val timeIntervalState: BaseSettingItemState.BaseSettingNodeState =
                state.timeInterval.copy(
                    canEdit = canEditDateTime,
                    value = section.timeIntervalInfo.getData()?.intervalValue?.toString()
                        ?.let { "$it " + viewModel.getApplication<Application>().getString(R.string.hours_abrv) }
                        ?: "-",
                    isLoading = section.timeIntervalInfo is Payload.Loading,
                )

            //apply update
            return@update state.copy(
                timeServer = timeServerState,
                timeZone = timeZoneState,
                time = timeState,
                date = dateState,
                timeInterval = timeIntervalState
            )
        }

        // Sent only after the update returns, so downstream sees one signal per section with the
        // new state already set.
        downstream.emit(Unit)
    }
}
