/*
 * Turns the user settings stream into a stream of one system's component sorting, producing a new
 * value for each settings emission.
 */
package uk.co.lorvinix.android.domain.usecases.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.lorvinix.android.data.user.repo.UserSettingsRepository
import uk.co.lorvinix.android.domain.model.user.SystemComponentSorting

class GetSystemComponentSortingUseCase(private val userSettingsRepository: UserSettingsRepository) {

    operator fun invoke(systemId: String): Flow<SystemComponentSorting?> {
        return userSettingsRepository.getUserSettings()
            .map { userSettings ->
                userSettings.componentSortings
                    .firstOrNull { it.systemId == systemId }
            }
    }
}
