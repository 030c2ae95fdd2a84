/*
 * Keeps user settings in a local store the app observes and syncs each system's component sorting
 * with a remote source. Reads come straight from the local flow; refresh merges one remote sorting
 * locally; setting a sorting waits briefly, then writes locally and remotely.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.domain.model.user.SystemComponentSorting
import uk.co.lorvinix.android.domain.model.user.UserSettings

internal class UserSettingsRepositoryImpl(
    private val localUserSettingsDataSource: LocalUserSettingsDataSource,
    private val remoteUserSettingsDataSource: RemoteUserSettingsDataSource,
) : UserSettingsRepository {

    private var updateUserSettingsJob: Job? = null
    /**
     * SupervisorJob keeps one failed update from cancelling the scope for later ones.
     */
    private var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private suspend fun updateLocalSystemComponentSorting(sorting: SystemComponentSorting) {
        var userSettings = getUserSettings().first()
        userSettings = userSettings.copy(
            componentSortings = userSettings.componentSortings.filter {
                it.systemId != sorting.systemId
            } + sorting
        )
        localUserSettingsDataSource.saveUserSettings(userSettings)
    }

    override fun getUserSettings(): Flow<UserSettings> = localUserSettingsDataSource.userSettings

    override suspend fun logout() {
        localUserSettingsDataSource.clearUserSettings()
    }

    override suspend fun refreshUserSettings(systemId: String) {
        try {
            // A null remote result leaves local settings untouched.
            val sorting = remoteUserSettingsDataSource.getSystemComponentSorting(systemId) ?: return
            updateLocalSystemComponentSorting(sorting)
        } catch (t: Throwable) {
            // Cancellation is rethrown so it still propagates; other errors are only printed.
            if (t is CancellationException) throw t
            t.printStackTrace()
        }
    }

    override suspend fun setSystemComponentSorting(sorting: SystemComponentSorting) {
        // Debounce: a newer sorting cancels the pending update
        updateUserSettingsJob?.cancel()
        updateUserSettingsJob = scope.launch {
            // A call within 500 ms cancels this job during the delay, so only the last sorting is
            // saved.
            delay(500)
            updateLocalSystemComponentSorting(sorting)
            // Runs after the local save, so local settings update even if the remote save throws.
            remoteUserSettingsDataSource.saveSystemComponentSorting(sorting)
        }
    }
}
