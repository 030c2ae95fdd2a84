/*
 * Builds LiveData for a notification-instructions screen, either from an alarm component passed in
 * the navigation args or from a stored notification looked up by id. Both paths produce a
 * NotificationInstructionState that pairs expanded, read-only item data with instruction text,
 * using "-" when no instructions are found. A separate method exposes the manuals URL wrapped in
 * Loading, Success or Error payloads.
 */
package uk.co.lorvinix.android.ui.notification

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.notification.repo.NotificationRepository
import uk.co.lorvinix.android.data.system.component.BaseSystemComponentRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class NotificationInstructionsViewModel(
    private val app: AppClass,
    private val notificationRepository: NotificationRepository,
    private val systemComponentRepository: BaseSystemComponentRepository,
    private val boilerRepository: BoilerRepository,
    private val systemRepository: SystemRepository

) : AndroidViewModel(app) {

    /**
     * When the args carry an alarm component, the liveData branch is returned and the notification
     * repository is never queried.
     */
    fun getAlarmData(args: NotificationInstructionFragmentArgs): LiveData<NotificationInstructionState> {
        val alarmData = args.alarmComponent
        if (alarmData != null) {
            return liveData {
                val system = systemRepository.getFullSystemOnce(alarmData.systemID)
                val alarmComponent = system?.components?.firstOrNull { component -> component.identifier == alarmData.identifier }
                // If the system or a component with the same identifier is missing, the LiveData
                // completes without emitting any state.
                if (system == null || alarmComponent == null) return@liveData
                val data = alarmComponent.localErrorData(system, app)?.copy(
                    isExpanded = true,
                    isEditMode = false,
                    hideInstructionsButton = true
                )
                data ?: return@liveData
                val state = NotificationInstructionState(
                    notification = data,
                    instructions = alarmComponent.alarmInstructions(app) ?: "-"
                )
                emit(state)
            }
        }
        // take(2) counts null emissions too, so a null followed by a notification yields a single
        // state, and at most two states are ever produced.
        return notificationRepository.getNotification(args.notificationId).take(2).filterNotNull().map { notification ->
            val data = NotificationItemData.fromNotification(notification, index = 1).copy(
                isExpanded = true,
                isEditMode = false
            )
            // A boiler is attached only when both the system id and the alarm node id are present,
            // and it must match on both.
            if (notification.systemId != null && notification.alarm?.nodeId != null) {
                data.boiler =
                    boilerRepository.getForSystem(notification.systemId).firstOrNull { boiler ->
                        boiler.systemID == notification.systemId && boiler.nodeId == notification.alarm.nodeId
                    }
            }
            // A non-numeric error code such as "E1" becomes null through toIntOrNull before the
            // lookup.
            val instructions = NotificationItemData.alarmInstructions(
                context = app,
                errorCode = notification.alarm?.errorCode?.toIntOrNull(),
                programType = data.boiler?.programType,
                functionType = data.boiler?.functionType
            )
            NotificationInstructionState(notification = data, instructions = instructions ?: "-")
        }.asLiveData()
    }

    /**
     * Loading is emitted before the first URL, and catch turns any upstream failure into an Error
     * payload instead of throwing.
     */
    fun getManualUrl(): LiveData<Payload<String>> = systemComponentRepository.loadManualsUrl()
        .map<String, Payload<String>> { payload -> Payload.Success(payload) }
        .onStart { emit(Payload.Loading) }
        .catch { e -> emit(Payload.Error(e)) }
        .asLiveData()
}
