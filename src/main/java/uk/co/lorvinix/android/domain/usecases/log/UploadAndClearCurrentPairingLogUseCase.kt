/*
 * Moves the "pairing" text out of AppInfoLogger into a log file, then uploads pending files; blank
 * text is only reported as an error.
 */
package uk.co.lorvinix.android.domain.usecases.log

import timber.log.Timber
import uk.co.lorvinix.android.data.log.repo.LogRepository
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger

class UploadAndClearCurrentPairingLogUseCase(
    private val logRepository: LogRepository,
) {

    suspend operator fun invoke() {
        val log = AppInfoLogger.currentLogFor(key = "pairing").let { log ->
            if (log.isBlank()) null else log
        }
        // Cleared whether or not there was text, and before any repository call can fail.
        AppInfoLogger.clearLog(key = "pairing")

        if (log == null) {
            Timber.e("error: could not upload log file. log is empty!")
        } else {
            logRepository.createLogFile(log)
            logRepository.uploadUnsentLogFiles()
        }
    }
}
