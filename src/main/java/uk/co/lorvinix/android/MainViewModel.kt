/*
 * MainViewModel turns flows from the user, system and notification repositories into LiveData for
 * the main screen: login state, unseen notification count, the system icon mode and connection
 * events. It also offers actions such as logout, user refresh, system selection and the system
 * picker list. The count, login and mode LiveData are built once as fields and shared. Most action
 * methods build a new LiveData on each call. An init block keeps a coroutine running for the
 * ViewModel's lifetime that uploads unsent log files when connection status reports CONNECTED.
 */
package uk.co.lorvinix.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.auto_update.AppAutoUpdateData
import uk.co.lorvinix.android.auto_update.AutoUpdateManager
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.LogoutControl
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.notification.repo.NotificationRepository
import uk.co.lorvinix.android.data.system.repo.ActuatorTestManager
import uk.co.lorvinix.android.data.system.repo.OriginMode
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserLoginState
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.domain.usecases.log.UploadUnsentLogFilesUseCase
import uk.co.lorvinix.android.net.ConnectionStatus
import uk.co.lorvinix.android.ui.dashboard.DirectConnectionManager
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.utils.logw

class MainViewModel(
    internal val notificationRepository: NotificationRepository,
    private val userRepository: UserRepository,
    private val systemRepository: SystemRepository,
    private val logoutControl: LogoutControl,
    private val actuatorTestManager: ActuatorTestManager,
    private val directConnectionManager: DirectConnectionManager,
    internal val uploadUnsentLogFilesUseCase: UploadUnsentLogFilesUseCase,
    private val app: AppClass,
) : ViewModel() {
    /**
     * flatMapLatest cancels the previous count flow whenever login state changes. Only LOGIN_OK
     * subscribes to the unseen count; every other state yields a single failure, so observers must
     * handle Result failures rather than expect a number.
     */
    private val numOfNotificationsLiveData = userRepository.loginState
        .flatMapLatest { loginState ->
            when (loginState) {
                UserLoginState.LOGIN_OK ->
                    notificationRepository.getNumOfUnseen()
                        .mapLatest {
                            Result.success(it)
                        }
                        .catch { emit(Result.failure(it)) }

                else -> flowOf(Result.failure<Int>(IllegalAccessException("Not authenticated")))
            }
        }
        .asLiveData()

    /**
     * Login states that arrive less than 100 ms apart are collapsed, and only the last one reaches
     * observers.
     */
    private val loginStateLiveData = userRepository.loginState
        .debounce(100L)
        .asLiveData()

    /**
     * The order of the branches matters because direct connection wins over origin mode. For
     * example, mode REMOTE with a model whose usesDirectConnection is true gives DIRECT. A null
     * model falls through to the mode checks.
     */
    private val systemModeLiveData =
        systemRepository.getModeFlow()
            .combine(systemRepository.getCurrentSystemModel()) { mode, systemModel ->
                when {
                    systemModel?.usesDirectConnection == true -> SystemIconMode.DIRECT
                    mode == OriginMode.REMOTE -> SystemIconMode.REMOTE
                    mode == OriginMode.PENDING -> SystemIconMode.PENDING
                    else -> SystemIconMode.SELECTION
                }
            }
            .asLiveData()

    init {
        viewModelScope.launch {
            // Every emission equal to CONNECTED calls the upload use case, so each reconnect
            // retries the upload.
            app.connectionStatus.currentStatus.collect { status ->
                if (status == ConnectionStatus.CONNECTED)
                    uploadUnsentLogFilesUseCase()
            }
        }
    }

    fun startSystemJobs() {
        systemRepository.startRefreshJob()
    }

    fun cancelSystemJobs() {
        systemRepository.cancelOperations()
    }

    /**
     * Repeated emissions of the same id, including repeated nulls, are dropped so observers only
     * react to real selection changes.
     */
    fun getCurrentSelectSystemLiveData(): LiveData<String?> =
        systemRepository.currentSelectSystemId
            .asLiveData()
            .distinctUntilChanged()

    fun getLoginStateLiveData() = loginStateLiveData

    fun getNumOfNotificationsLiveData() = numOfNotificationsLiveData

    fun getSystemModeLiveData() = systemModeLiveData

    fun cancelDirectConnection() {
        viewModelScope.launch {
            // The current system is read when the coroutine runs, not when this method is called.
            directConnectionManager.resetDirectConnection(systemRepository.getCurrentSystemOnce())
        }
    }

    /**
     * The returned LiveData stops after two update values, and later values from updateFlow are
     * not delivered to it.
     */
    fun checkAppUpdate(): LiveData<AppAutoUpdateData?> =
        AutoUpdateManager.updateFlow
            .take(2)
            .asLiveData()

    /**
     * Collection of events starts only after a 200 ms delay. conflate keeps just the newest event
     * when the observer falls behind.
     */
    fun getConnectionState(): LiveData<ConnectionStatus> =
        app.connectionStatus
            .events
            .onStart { delay(200) }
            .conflate()
            .asLiveData()

    fun isUserReady() =
        userRepository.loginState.value.let {
            it is UserLoginState.LOGIN_OK
        }

    fun isActuatorTestActive(): Boolean = actuatorTestManager.areTestsActive

    /**
     * This reads the LiveData's cached value, which asLiveData only fills while the LiveData has
     * an active observer. Before that it is null, so this returns false.
     */
    fun isCurrentSystemInDirectMode() =
        systemModeLiveData.value == SystemIconMode.DIRECT

    fun logout(): LiveData<Boolean> =
        logoutControl.logout()
            .catch { throwable ->
                logw("Error while logging out", throwable)
                // A logout error is logged and turned into false, so observers always get a
                // Boolean instead of an exception.
                emit(false)
            }
            .asLiveData()

    fun refreshUser(): LiveData<Payload<Unit>> =
        userRepository.refreshUser()
            .map { Payload.Success(Unit) as Payload<Unit> }
            .onStart { emit(Payload.Loading) }
            .catch { throwable -> emit(Payload.Error(throwable)) }
            .asLiveData()

    fun resendVerificationEmail(): LiveData<Payload<Unit>> =
        userRepository.resendEmailVerification(Config.email)
            .map { Payload.Success(Unit) as Payload<Unit> }
            .onStart { emit(Payload.Loading) }
            .catch { throwable -> emit(Payload.Error(throwable)) }
            .asLiveData()

    fun setCurrentSelectSystem(id: String) {
        viewModelScope.launch {
            // If the stored list is null or holds no system with this id, the coroutine returns
            // and the selection is left unchanged.
            val systemModel = systemRepository.getAllSystemsForCurrentModeLocally().first()
                ?.find { it.id == id }
                ?: return@launch
            systemRepository.onSystemSelected(systemModel, forcefullyReload = false)
        }
    }

    fun updateNotificationsCount() {
        if (isUserReady()) {
            // launchIn collects only for side effects: the emitted counts are discarded here.
            // Collection is cancelled together with viewModelScope.
            notificationRepository.getNumOfUnseen()
                .launchIn(viewModelScope)
        }
    }

    fun getSystemsForPicker(): LiveData<Pair<List<BottomSheetItemData>, Boolean>?> =
        liveData {
            // Systems are read for OriginMode.LOCAL. A failing read emits an empty array, and
            // takeIf turns an empty result into null, so both cases reach the no-systems branches
            // below.
            val remoteSystems = systemRepository
                .getSystemsForModeLocally(OriginMode.LOCAL).catch {
                    emit(emptyArray())
                }.first()
                ?.takeIf {
                    it.isNotEmpty()
                }

            val localUser = userRepository.getUserLocally().first()
            // A missing user, a missing organization or a blank organization id all count as
            // having no organization.
            val hasOrganization = !localUser?.organization?.id.isNullOrBlank()

            // Each system is marked selected when its id equals the currently selected id.
            if (remoteSystems != null) {
                emit(
                    Pair(
                        remoteSystems.map { system ->
                            BottomSheetActionData(
                                id = system.id,
                                text = system.name,
                                iconRes = R.drawable.ic_remote_systems,
                                selected = systemRepository.currentSelectSystemId.value == system.id
                            )
                        }.toMutableList<BottomSheetItemData>().apply {
                            // The title takes index 0, so with 3 systems the list has 4 items.
                            add(0, BottomSheetTitleData(app.getString(R.string.select_systems_title)))
                        },
                        hasOrganization
                    )
                )
            } else if (hasOrganization) {
                // With no systems but an organization, an empty list is emitted together with
                // true, so the picker can still be shown.
                emit(Pair(emptyList<BottomSheetItemData>(), true))
            }
            // Nothing is emitted when there are no systems and the user has no organization
        }
}
