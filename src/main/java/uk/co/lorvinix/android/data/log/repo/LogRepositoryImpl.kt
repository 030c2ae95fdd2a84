/*
 * Writes text logs into a private files subdirectory, naming each by timestamp and the connecting
 * system's MAC address. It uploads each stored log in three steps: presign, PUT, then finalize. A
 * file is deleted only after all three steps succeed. The MAC must be set before createLogFile,
 * which consumes it. Uploads are serialized by a one-permit semaphore so overlapping calls never
 * run together.
 */
package uk.co.lorvinix.android.data.log.repo

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okhttp3.MediaType.Companion.toMediaType
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.upload.model.FinalizeUploadBody
import uk.co.lorvinix.android.data.upload.model.PreSignFile
import uk.co.lorvinix.android.data.upload.model.PreSignRequestBody
import uk.co.lorvinix.android.net.UriRequestBody
import timber.log.Timber
import uk.co.lorvinix.android.utils.extensions.md5Hash
import java.io.File

class LogRepositoryImpl(
    private val application: Application,
    private val logApi: LogApi,
    private val demoApi: DemoApi,
) : LogRepository {

    /**
     * Re-evaluated on every access, so a demo-mode switch affects the next request.
     */
    private val api: LogApi get() = if (Config.isDemoMode) demoApi else logApi
    private var macAddressOfConnectingSystem: String? = null
    private val timestampFormatter = DateTimeFormatter.ofPattern(TIMESTAMP_FORMAT)
    private val semaphore = Semaphore(permits = 1)

    private fun getLogFileDirectory(): String {
        return "${application.filesDir.absolutePath}${File.separator}$LOG_FILE_SUBDIRECTORY"
    }

    private suspend fun uploadLogFile(logFile: File) {
        runCatching {
            val preSignFile = PreSignFile(
                fileName = logFile.name,
                byteSize = logFile.length(),
                checksum = logFile.md5Hash,
                contentType = MIME_TYPE,
            )
            val body = PreSignRequestBody(file = preSignFile)
            val preSignData = api.preSignLogFile(body).data
            val requestBody = UriRequestBody(application, Uri.fromFile(logFile), MIME_TYPE.toMediaType())
            api.uploadLog(url = preSignData.uploadUrl, headers = preSignData.headers, body = requestBody)
            val finalizeBody = FinalizeUploadBody(signedId = preSignData.signedId)
            api.finalizeLogUpload(finalizeBody)
        }.onFailure {
            Timber.e("error: failed to upload log")
            it.printStackTrace()
            // Rethrown after logging so the caller keeps the file for a later retry.
            throw it
        }
    }

    override suspend fun createLogFile(content: String) {
        macAddressOfConnectingSystem?.let {
            // With second-resolution timestamps, two logs for the same MAC in one second share a
            // name, and the later write overwrites the earlier.
            val logFileName = LOGFILE_NAME_FORMAT.format(
                LocalDateTime.now().format(timestampFormatter),
                it,
            )
            File(getLogFileDirectory()).mkdirs()
            val logFile = File(getLogFileDirectory(), logFileName)
            logFile.writer().use { writer ->
                writer.write(content)
            }
        }
        // Cleared even when nothing was written, so each set MAC yields at most one log.
        macAddressOfConnectingSystem = null
    }

    override fun setMacAddressOfConnectingSystem(macAddress: String) {
        macAddressOfConnectingSystem = macAddress
    }

    override suspend fun uploadUnsentLogFiles(): Unit = semaphore.withPermit {
        // list() returns null when the directory hasn't been created yet, so nothing is uploaded
        // then.
        File(getLogFileDirectory()).list()?.forEach { filename ->
            val file = File(getLogFileDirectory(), filename)
            try {
                uploadLogFile(file)
                // Reached only after finalize succeeds. A failure leaves the file for the next
                // call and does not stop the remaining files.
                file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        private const val LOGFILE_NAME_FORMAT = "%s_pairing_%s.log"
        private const val TIMESTAMP_FORMAT = "yyyy-MM-dd_HH-mm-ss"
        private const val MIME_TYPE = "text/plain"
        private const val LOG_FILE_SUBDIRECTORY = "logfiles"
    }
}
