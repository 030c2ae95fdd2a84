/*
 * Bridges UserSettings and the component sorting table: reads map each emitted row list into one
 * UserSettings, and writes turn settings into entity rows.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.domain.model.user.UserSettings

internal class LocalUserSettingsDataSource(
    private val componentSortingDao: ComponentSortingDao,
) {

    suspend fun clearUserSettings(): Unit = componentSortingDao.clear()

    val userSettings: Flow<UserSettings>
        get() = componentSortingDao.stream().map { componentSortingEntities ->
            UserSettings.fromComponentSortingEntities(componentSortingEntities)
        }

    suspend fun saveUserSettings(settings: UserSettings) {
        // The spread operator turns the list into the vararg that the DAO's save takes.
        componentSortingDao.save(*(settings.toComponentSortingEntities().toTypedArray()))
    }
}
