/*
 * Feeds a notifications screen with a merged list of invitations and notifications, and offers
 * accept, decline and mark-as-seen actions. loadNotifications combines four repository flows into
 * one item array and writes it into a LiveData that starts as Loading. reloadNotifications only
 * asks the repository to refresh, so new data reaches the screen through that running collection.
 * Both check the login state first. notificationsJob holds the one active collection, which
 * stopLoad cancels before each restart and when the ViewModel is cleared.
 */
package uk.co.lorvinix.android.ui.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.binding.DiffableItem

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.notification.repo.NotificationRepository
import uk.co.lorvinix.android.data.system.repo.OriginMode
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserLoginState
import uk.co.lorvinix.android.utils.loge

import java.util.Arrays
import timber.log.Timber

class NotificationsViewModel(
    private val application: AppClass,
    private val notificationRepository: NotificationRepository,
    private val boilerRepository: BoilerRepository,
    private val systemRepository: SystemRepository
) : ViewModel() {

    /**
     * Stays Loading if the user is not logged in at init, because stopLoad publishes nothing.
     */
    private val notificationsMutableLiveData: MutableLiveData<Payload<List<DiffableItem>>> =
        MutableLiveData(Payload.Loading)
    val notificationsLiveData: LiveData<Payload<List<DiffableItem>>> = notificationsMutableLiveData

    /**
     * Each call builds a new flow. The LiveData emits Loading, then Success for each value the
     * repository emits, or Error if it throws. The work runs only while the returned LiveData is
     * observed.
     */
    fun acceptInvitation(id: String, name: String?): LiveData<Payload<Unit>> {
        val acceptInvitation = notificationRepository.acceptInvitation(id, name)
        return acceptInvitation
            .map<Unit?, Payload<Unit>> { Payload.Success(Unit) }
            .onStart { emit(Payload.Loading) }
            .catch { emit(Payload.Error(it)) }
            .asLiveData()
    }

    /**
     * Same Loading, Success and Error sequence as acceptInvitation.
     */
    fun declineInvitation(id: String): LiveData<Payload<Unit>> {
        val declineInvitation = notificationRepository.declineInvitation(id)
        return declineInvitation
            .map<Unit?, Payload<Unit>> { Payload.Success(Unit) }
            .onStart { emit(Payload.Loading) }
            .catch { emit(Payload.Error(it)) }
            .asLiveData()
    }

    /**
     * Null when no collection is running.
     */
    private var notificationsJob: Job? = null

    init {
        loadNotifications()
    }

    fun reloadNotifications() {
        // When logged out, the list stops updating, but the last published value is kept.
        if (application.userRepo.loginState.value != UserLoginState.LOGIN_OK) {
            stopLoad()
            return
        }
        Timber.d("refresh_notification - ${application.userRepo.loginState.value}")

        // Nothing is published here; results appear only if loadNotifications' collection is
        // active.
        viewModelScope.launch {
            notificationRepository.tryToUpdateNotificationAndInvitations()
        }
    }

    fun loadNotifications() {
        if (application.userRepo.loginState.value != UserLoginState.LOGIN_OK) {
            stopLoad()
            return
        }
        Timber.d("refresh_notification - ${application.userRepo.loginState.value}")

        val notificationListFlow = notificationRepository.getNotifications()
        val invitationsFlow = notificationRepository.getInvitations()
        val systemFlow = systemRepository.getSystemsForModeLocally(OriginMode.LOCAL)
        val boilersFlow = boilerRepository.getAll()
        // combine emits only after all four sources have emitted once, and then again whenever any
        // of them emits.
        val notificationsFlow = combine(notificationListFlow, invitationsFlow, systemFlow, boilersFlow) { notificationList, invitationList, systems, boilers ->

            val invitations = invitationList
                .mapIndexed { index, invitation -> NotificationItemData.fromInvitation(application, invitation, index) }
                .toTypedArray()

            // Indices continue after the invitations, so they stay unique across the merged list.
            // For example, with 2 invitations the first notification gets index 2.
            val notifications = notificationList.orEmpty()
                .mapIndexed { index, realmNotification ->
                    NotificationItemData.fromNotification(realmNotification, index + invitations.size).also {
                        // A boiler is attached only when both the system id and the alarm node id
                        // are present. The first boiler matching both is used.
                        if (realmNotification.systemId != null && realmNotification.alarm?.nodeId != null) {
                            val nodeId = realmNotification.alarm?.nodeId
                            it.boiler = boilers.firstOrNull {  it.systemID == realmNotification.systemId && it.nodeId == nodeId }
                        }

                        // A non-numeric error code becomes null. hasInstructions is true only when
                        // the lookup returns non-blank text.
                        val errorCode = realmNotification.alarm?.errorCode?.toIntOrNull()
                        val alarmInstructions = NotificationItemData.alarmInstructions(application, errorCode, it.boiler?.programType, it.boiler?.functionType)
                        it.hasInstructions = !alarmInstructions.isNullOrBlank()

                        // The system name is added as a first title line only when more than one
                        // local system exists. The match uses the item's systemId.
                        if (realmNotification.systemId != null && systems.size > 1) {
                            val system = systems.firstOrNull { sys -> sys.id == it.systemId }
                            if (system != null) it.title = "${system.name}\n${it.title}"
                        }
                    }
                }.toTypedArray()

            // Invitations come first in the result.
            invitations + notifications
        }

        // Cancels any earlier collection so that two collectors never write to the LiveData.
        stopLoad()
        notificationsJob = notificationsFlow
            // only publish when the item contents actually change
            .distinctUntilChanged { old, new -> Arrays.equals(old, new) }
            .onEach { datas ->
                Timber.tag("notification_set").i("set notifications (${datas.size})")
                // Runs in viewModelScope, so the value setter is called on its dispatcher.
                notificationsMutableLiveData.value = Payload.Success<List<DiffableItem>>(datas.toList())
            }
            .catch { e ->
                Timber.tag("notification_set").i("error notifications")
                // After an error the flow completes, and no more updates arrive until
                // loadNotifications is called again.
                notificationsMutableLiveData.value = Payload.Error(e)
            }
            .launchIn(viewModelScope)
    }

    fun stopLoad() {
        notificationsJob?.cancel()
        notificationsJob = null
    }

    fun markNotificationsAsSeen() {
        // Failures are only logged, and the caller receives no result.
        viewModelScope.launch {
            try {
                Timber.tag("notification_set").i("seen notifications")
                notificationRepository.markNotificationsAsSeen()
            } catch (e: Exception) {
                loge("Error marking notifications as seen - ${e.message}", null)
            }
        }
    }

    override fun onCleared() {
        // Cancels the collection before the base class finishes clearing.
        stopLoad()
        super.onCleared()
    }
}
