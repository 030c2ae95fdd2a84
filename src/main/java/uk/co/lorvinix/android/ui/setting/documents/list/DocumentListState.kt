/*
 * Holds the document list screen's state and groups its loaded documents by type for display.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData

data class DocumentListState(
    val documents: Payload<List<DocumentState>>? = null,
    val networkError: Throwable? = null,
    val currentDownloadId: Long? = null,
    val activeDocumentForOptions: DocumentState? = null,
    val activeDocumentForRename: DocumentState? = null,
    val currentSystemId: String? = null,
    val uploading: Boolean = false,
    val referenceTime: ZonedDateTime? = null,
) {
    /**
     * Seeds every type with an empty list in enum order, folds each document onto its type's list,
     * then drops empty types; e.g. one image and one file give {IMAGE=[image], FILE=[file]} with
     * VIDEO left out. A null documents value or null data gives an empty map.
     */
    fun getDocumentsByType(): Map<DocumentType, List<DocumentState>> {
        val empty = DocumentType.entries.associateWith { emptyList<DocumentState>() }
        return documents?.getData()
            ?.fold(empty) { acc, curr -> acc + (curr.type to (acc[curr.type].orEmpty() + curr)) }
            ?.mapNotNull { (key, value) -> takeIf { value.isNotEmpty() }?.let { key to value } }
            ?.toMap()
            .orEmpty()
    }
}
