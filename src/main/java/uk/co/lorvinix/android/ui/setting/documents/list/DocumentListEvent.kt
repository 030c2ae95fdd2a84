/*
 * Declares the closed set of events for the document list, each subtype carrying only the data its
 * action needs; because the interface is sealed, a when over it can be exhaustive without an else
 * branch.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

import android.app.Activity
import android.net.Uri

sealed interface DocumentListEvent {
    object RefreshDocuments : DocumentListEvent

    /**
     * The document is nullable, so this event can also be sent with no document at all.
     */
    data class SetActiveDocumentForOptions(val document: DocumentState?) : DocumentListEvent

    data class SetActiveDocumentForRename(val document: DocumentState?) : DocumentListEvent

    data class ChangeVisibilityForDocument(val document: DocumentState) : DocumentListEvent

    data class UpdateDocumentName(val id: String, val newName: String) : DocumentListEvent

    object UploadErrorConfirmed : DocumentListEvent

    data class OpenDownloadedFile(val uri: Uri, val activity: Activity) : DocumentListEvent

    /**
     * The id is nullable, so the current download id can be sent as absent.
     */
    data class SetCurrentDownloadId(val downloadId: Long?) : DocumentListEvent

    data class UploadFile(val source: FileUploadSource, val uri: Uri) : DocumentListEvent

    data class DeleteDocument(val id: String) : DocumentListEvent
}
