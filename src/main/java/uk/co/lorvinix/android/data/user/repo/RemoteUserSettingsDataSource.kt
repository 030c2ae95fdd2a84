/*
 * Fetches and uploads one system's component sorting through UserApi, converting between
 * SystemComponentSorting and the settings DTOs.
 */
package uk.co.lorvinix.android.data.user.repo

import uk.co.lorvinix.android.domain.model.user.SystemComponentSorting

internal class RemoteUserSettingsDataSource(
    private val userApi: UserApi,
) {
    /**
     * Only the first returned setting is used; an empty list yields null.
     */
    suspend fun getSystemComponentSorting(systemId: String): SystemComponentSorting? =
        userApi
            .getUserSettings(systemId)
            .settings
            .firstOrNull()
            ?.let(SystemComponentSorting::fromUserSettingsDto)


    suspend fun saveSystemComponentSorting(systemComponentSorting: SystemComponentSorting) {
        userApi.updateUserSettings(systemComponentSorting.toUserSettingsDto())
    }
}
