/*
 * Starts the repository's upload of pending log files and suspends until that call returns.
 */
package uk.co.lorvinix.android.domain.usecases.log

import uk.co.lorvinix.android.data.log.repo.LogRepository

class UploadUnsentLogFilesUseCase(private val logRepository: LogRepository) {

    suspend operator fun invoke() {
        logRepository.uploadUnsentLogFiles()
    }
}
