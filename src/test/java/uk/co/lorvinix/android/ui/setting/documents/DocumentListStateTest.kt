/*
 * Checks that DocumentListState.getDocumentsByType groups documents under their type, derived from
 * the content type, in a fixed type order.
 */
package uk.co.lorvinix.android.ui.setting.documents

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListState
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentType
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentVisibility

class DocumentListStateTest {

    /**
     * The fixed date, file name and visibility keep every document alike except for its id and
     * type.
     */
    private fun doc(id: String, contentType: String) = DocumentState(
        id, "$id.bin", 1, DocumentType.fromContentType(contentType),
        ZonedDateTime.parse("2026-01-01T10:00:00Z"), "", DocumentVisibility.fromExternalBoolean(null)
    )

    @Test
    fun documentsAreListedUnderTheirTypeInTypeOrder() {
        // "image/JPEG" must still land under IMAGE, so the content type is matched without regard
        // to case.
        val state = DocumentListState(
            documents = Payload.Success(
                listOf(doc("a", "application/pdf"), doc("b", "video/quicktime"), doc("c", "image/JPEG"), doc("d", "text/plain"))
            )
        )
        val byType = state.getDocumentsByType()
        // The types keep the IMAGE, VIDEO, FILE order; a type without documents is left out.
        assertEquals(listOf(DocumentType.IMAGE, DocumentType.VIDEO, DocumentType.FILE), byType.keys.toList())
        // Both the PDF and the plain text document fall under FILE, kept in input order.
        assertEquals(listOf("a", "d"), byType.getValue(DocumentType.FILE).map { it.id })
        // While documents are still loading, the grouping is empty.
        assertEquals(emptyMap<DocumentType, List<DocumentState>>(), DocumentListState(documents = Payload.Loading).getDocumentsByType())
    }
}
