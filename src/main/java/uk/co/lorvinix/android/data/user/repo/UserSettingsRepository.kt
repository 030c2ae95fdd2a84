/*
 * Declares the contract for loading, observing and changing user settings, including system
 * component sorting and logout.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.Flow

import uk.co.lorvinix.android.domain.model.user.SystemComponentSorting
import uk.co.lorvinix.android.domain.model.user.UserSettings

interface UserSettingsRepository {

    suspend fun refreshUserSettings(systemId: String)

    /**
     * Returns a flow rather than suspending, so callers observe settings as a stream.
     */
    fun getUserSettings(): Flow<UserSettings>
    suspend fun setSystemComponentSorting(sorting: SystemComponentSorting)
    suspend fun logout()
}
