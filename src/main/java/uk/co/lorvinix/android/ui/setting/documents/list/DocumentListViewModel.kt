/*
 * Holds the document screen's state for the current system and turns UI events into repository
 * calls. A collector started in init follows the current system id and reloads the attachment list
 * whenever that id changes. Each edit, upload or delete ends by reloading through
 * refreshAttachments, so the shown list is replaced by a fresh fetch after every change. Fetch
 * failures go into documents as an error payload, while failures of edits and uploads go into
 * networkError until UploadErrorConfirmed clears it. onEvent is the only public entry point, and
 * the state is exposed read-only.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.domain.usecases.attachments.UploadAttachmentToSystemUseCase
import uk.co.lorvinix.android.utils.loge
import uk.co.lorvinix.android.utils.logw
import java.io.File

class DocumentListViewModel(

    private val app: Application,
    private val systemRepository: SystemRepository,
    private val uploadAttachmentToSystemUseCase: UploadAttachmentToSystemUseCase,

) : ViewModel() {

    /**
     * All changes go through update, so writes from concurrent coroutines are applied atomically
     * and none are lost.
     */
    private val mutableState = MutableStateFlow(DocumentListState())
    val state: StateFlow<DocumentListState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // distinctUntilChanged means a re-emitted model with the same id does not start
            // another fetch; only a switch of system, or to or from no system, does.
            systemRepository.currentSystemModel
                .map { it?.id }
                .distinctUntilChanged()
                .collect { systemId ->
                    mutableState.update {
                        it.copy(currentSystemId = systemId)
                    }

                    // With no system selected, the list is shown as empty rather than loading, and
                    // no fetch is made.
                    if (systemId == null) {
                        mutableState.update {
                            it.copy(documents = Payload.Success(emptyList()))
                        }
                        return@collect
                    }

                    // Loading is set before the fetch, so after a switch of system the previous
                    // system's documents are not shown while the new list loads.
                    mutableState.update {
                        it.copy(documents = Payload.Loading)
                    }
                    refreshAttachments(systemId)
                }
        }
    }

    /**
     * The system id is read when the coroutine runs, and with no current system nothing happens. A
     * failed delete is reported through networkError, while a failed reload after it is stored in
     * documents by refreshAttachments.
     */
    private fun deleteDocument(id: String) {
        viewModelScope.launch {
            runCatching {
                val systemId = mutableState.value.currentSystemId
                if (systemId != null) {
                    systemRepository.deleteAttachment(systemId, id)
                    refreshAttachments(systemId)
                }
            }.onFailure { error ->
                mutableState.update { it.copy(networkError = error) }
            }
        }
    }

    private fun openDownloadedFile(uri: Uri, activity: Activity) {
        // Only file URIs are wrapped through FileProvider, because a viewer cannot read a raw file
        // path; a null scheme compares as not file and is passed through. A failed conversion ends
        // the call with nothing opened.
        val contentUri = if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
            uri.toContentUri(activity)
        } else {
            uri
        } ?: return

        val intent = Intent(Intent.ACTION_VIEW).apply {
            val mimeType = app.contentResolver.getType(contentUri) ?: "*/*"
            setDataAndType(contentUri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Checked first so that a missing viewer is logged instead of making startActivity throw.
        if (intent.resolveActivity(activity.packageManager) != null) {
            runCatching {
                activity.startActivity(intent)
            }.onFailure { error ->
                loge(error)
            }
        } else {
            logw("No activity found to handle file type: ${intent.type} for URI: $uri")
        }
    }

    /**
     * Replaces the whole list with the fetched attachments sorted newest first. Errors are caught
     * here and stored as Payload.Error, so callers never see them thrown.
     */
    private suspend fun refreshAttachments(systemId: String) {
        runCatching {
            systemRepository.getAttachmentsForSystem(systemId)
                .map { DocumentState.fromAttachment(it) }
                .sortedByDescending { it.uploadedAt }
        }.onSuccess { attachments ->
            mutableState.update {
                // referenceTime changes only on a successful fetch.
                it.copy(documents = Payload.Success(attachments),
                    referenceTime = ZonedDateTime.now())
            }

        }.onFailure { error ->
            mutableState.update {
                it.copy(documents = Payload.Error(error))
            }
        }
    }

    /**
     * The FileProvider authority is taken to be the package name, so the manifest's provider must
     * use that authority and cover the file's directory; otherwise getUriForFile throws, which is
     * logged and turned into null. A URI with no path gives null without logging.
     */
    private fun Uri.toContentUri(context: Context): Uri? {
        return runCatching {
            path?.let { FileProvider.getUriForFile(app, context.packageName, File(it)) }
        }.onFailure {
            loge("Was not able to convert $this to a content uri")
        }.getOrNull()
    }

    /**
     * Follows the same pattern as deleteDocument: it does nothing without a system, sends failure
     * to networkError, and reloads after success.
     */
    private fun updateDocumentName(
        id: String,
        newName: String,
    ) {
        viewModelScope.launch {
            runCatching {
                val systemId = mutableState.value.currentSystemId
                if (systemId != null) {
                    systemRepository.updateAttachmentName(systemId, id, newName)
                    refreshAttachments(systemId)
                }
            }.onFailure { error ->
                mutableState.update { it.copy(networkError = error) }
            }
        }
    }

    private fun updateDocumentVisibility(document: DocumentState) {
        // The document's current visibility is switched: an internal one is made external and
        // the other way round. Null means there is nothing to switch.
        val newVisibility = document.visibility ?: return
        viewModelScope.launch {
            runCatching {
                val systemId = mutableState.value.currentSystemId
                if (systemId != null) {
                    systemRepository.updateAttachmentVisibility(
                        systemId = systemId,
                        attachmentId = document.id,
                        external = newVisibility == DocumentVisibility.INTERNAL
                    )

                    refreshAttachments(systemId)
                }
            }.onFailure { error ->
                mutableState.update { it.copy(networkError = error) }
            }
        }
    }
    /**
     * Uses the repository's current system rather than the id cached in state.
     */
    private fun uploadFile(
        fileUploadSource: FileUploadSource,
        uri: Uri
    ) {
        viewModelScope.launch {
            runCatching {
                val system = systemRepository.getCurrentSystemOnce()
                if (system != null) {
                    val contentResolver = app.contentResolver
                    val mimeType = contentResolver.getType(uri) ?: "text/plain"
                    var fileName = DocumentFile.fromSingleUri(app, uri)?.name
                    // Camera captures always get a generated name; for example, with type
                    // image/jpeg and a clock of 1234 ms the name becomes 1234.jpg. Picked files
                    // keep their own display name unless none can be read.
                    if (fileName == null || fileUploadSource == FileUploadSource.CAMERA) {
                        fileName =
                            "${System.currentTimeMillis()}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)}"
                    }

                    // The flag is raised only after the name and type are known, just before the
                    // upload starts.
                    mutableState.update { state ->
                        state.copy(uploading = true)
                    }

                    uploadAttachmentToSystemUseCase(system.id, fileName, mimeType, uri)

                    // uploading is cleared before the refresh. The failure branch clears it too,
                    // so the flag cannot stay set.
                    mutableState.update { it.copy(uploading = false) }
                    refreshAttachments(system.id)

                    // The camera file is deleted only after a successful upload. toFile throws for
                    // a non-file URI, and that is swallowed here, so only file URIs are removed.
                    if (fileUploadSource == FileUploadSource.CAMERA) {
                        runCatching { uri.toFile().delete() }
                    }
                }
            }.onFailure { error ->
                mutableState.update { it.copy(networkError = error, uploading = false) }
            }
        }
    }

    /**
     * Each branch either edits state directly or starts one of the private operations.
     */
    fun onEvent(event: DocumentListEvent) {
        when (event) {
            is DocumentListEvent.UploadFile -> uploadFile(
                fileUploadSource = event.source,
                uri = event.uri
            )

            is DocumentListEvent.UploadErrorConfirmed -> mutableState.update {
                it.copy(networkError = null)
            }

            is DocumentListEvent.OpenDownloadedFile -> openDownloadedFile(event.uri, event.activity)
            is DocumentListEvent.SetActiveDocumentForOptions -> mutableState.update {
                it.copy(activeDocumentForOptions = event.document)
            }


            is DocumentListEvent.DeleteDocument -> deleteDocument(event.id)
            is DocumentListEvent.SetActiveDocumentForRename -> mutableState.update {
                it.copy(activeDocumentForRename = event.document)
            }

            is DocumentListEvent.UpdateDocumentName -> updateDocumentName(
                id = event.id,
                newName = event.newName
            )

            is DocumentListEvent.ChangeVisibilityForDocument -> updateDocumentVisibility(event.document)
            is DocumentListEvent.SetCurrentDownloadId -> mutableState.update {
                it.copy(currentDownloadId = event.downloadId)
            }
            // Reloads without setting Loading first, so the current list stays visible until the
            // result arrives; nothing happens when no system is selected.
            DocumentListEvent.RefreshDocuments -> {
                val systemId = mutableState.value.currentSystemId
                if (systemId != null) {
                    viewModelScope.launch {
                        refreshAttachments(systemId)
                    }
                }
            }
        }
    }
}
