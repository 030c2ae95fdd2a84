/*
 * Hands an attachment upload for one system straight to the system repository, adding no checks or
 * transformation of its own.
 */
package uk.co.lorvinix.android.domain.usecases.attachments

import android.net.Uri
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class UploadAttachmentToSystemUseCase(
    private val systemRepository: SystemRepository,
) {
    suspend operator fun invoke(
        systemId: String,
        name: String,
        mimeType: String,
        attachment: Uri,
    ) {
        systemRepository.uploadAttachmentToSystem(systemId, name, mimeType, attachment)
    }
}
