/*
 * Hands one SystemComponentSorting, which carries its own systemId, unchanged to the repository's
 * setSystemComponentSorting and suspends until that returns.
 */
package uk.co.lorvinix.android.domain.usecases.user

import uk.co.lorvinix.android.data.user.repo.UserSettingsRepository
import uk.co.lorvinix.android.domain.model.user.SystemComponentSorting

class SetSystemComponentSortingUseCase(private val userSettingsRepository: UserSettingsRepository) {

    suspend operator fun invoke(systemComponentSorting: SystemComponentSorting) {
        userSettingsRepository.setSystemComponentSorting(systemComponentSorting)
    }
}
