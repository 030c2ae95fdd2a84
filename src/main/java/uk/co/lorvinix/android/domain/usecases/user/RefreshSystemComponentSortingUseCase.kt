/*
 * Asks the repository to refresh user settings for the given systemId and suspends until that call
 * finishes.
 */
package uk.co.lorvinix.android.domain.usecases.user

import uk.co.lorvinix.android.data.user.repo.UserSettingsRepository

class RefreshSystemComponentSortingUseCase(private val userSettingsRepository: UserSettingsRepository) {

    suspend operator fun invoke(systemId: String) {
        userSettingsRepository.refreshUserSettings(systemId)
    }
}
