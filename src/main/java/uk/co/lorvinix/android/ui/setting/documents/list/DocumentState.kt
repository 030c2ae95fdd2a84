/*
 * Models one listed document, built from an attachment or taken from a fixed sample list, with
 * field-by-field equality so two instances with the same values compare and hash alike.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

import org.threeten.bp.Duration
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.data.system.model.Attachment
import kotlin.math.roundToInt

class DocumentState(
    val id: String,
    val name: String,
    val size: Int,
    val type: DocumentType,
    val uploadedAt: ZonedDateTime,
    val url: String,
    val visibility: DocumentVisibility?,
) {
    companion object {
        /**
         * Maps an attachment field by field; the type comes from the content type's subtype,
         * createdAt must be text ZonedDateTime.parse accepts or it throws, and a null external
         * flag leaves visibility null.
         */
        fun fromAttachment(attachment: Attachment) = DocumentState(
            id = attachment.id,
            name = attachment.fileName,
            size = attachment.fileSize,
            type = DocumentType.fromContentType(attachment.contentType),
            uploadedAt = ZonedDateTime.parse(attachment.createdAt),
            url = attachment.url,
            visibility = DocumentVisibility.fromExternalBoolean(attachment.external),
        )

        /**
         * Sample documents whose times are set relative to now in UTC when the companion is first
         * loaded; sizes are in bytes, e.g. 1.2 * 0x100000 rounds to 1258291 and 658.0 * 0x400 is
         * 673792.
         */
        val dummyDocuments = listOf(
            DocumentState(
                id = "1",
                type = DocumentType.IMAGE,
                name = "IMG_8845.jpg",
                size = 4,
                uploadedAt = ZonedDateTime.now(ZoneId.of("UTC")).minus(Duration.ofMinutes(2L)),
                url = "",
                visibility = DocumentVisibility.INTERNAL
            ), DocumentState(
                id = "2",
                type = DocumentType.IMAGE,
                name = "IMG_8846.jpg",
                size = (1.2 * 0x100000).roundToInt(),
                uploadedAt = ZonedDateTime.now(ZoneId.of("UTC")).minus(Duration.ofMinutes(2L)),
                url = "",
                visibility = DocumentVisibility.EXTERNAL
            ), DocumentState(
                id = "3",
                type = DocumentType.VIDEO,
                name = "Recording.mp4",
                size = (17.6 * 0x100000).roundToInt(),
                uploadedAt = ZonedDateTime.now(ZoneId.of("UTC")).minus(Duration.ofDays(7L)),
                url = "",
                visibility = DocumentVisibility.INTERNAL
            ),
            DocumentState(
                id = "4",
                type = DocumentType.FILE,
                name = "Datenblatt_56.pdf",
                size = (658.0 * 0x400).roundToInt(),
                uploadedAt = ZonedDateTime.now(ZoneId.of("UTC")).minus(Duration.ofHours(1L)),
                url = "",
                visibility = DocumentVisibility.INTERNAL
            ),
        )
    }

    /**
     * Compares all seven properties, so any new property must be added here and in hashCode to
     * keep the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentState) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (type != other.type) return false
        if (uploadedAt != other.uploadedAt) return false
        if (url != other.url) return false
        if (visibility != other.visibility) return false

        return true
    }

    /**
     * Combines the same seven properties with the usual multiply-by-31 step, counting a null
     * visibility as 0, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + size
        result = 31 * result + type.hashCode()
        result = 31 * result + uploadedAt.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (visibility?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property in declaration order, in the style of a generated data-class string.
     */
    override fun toString(): String {
        return "DocumentState(id=$id, name=$name, size=$size, type=$type, uploadedAt=$uploadedAt, url=$url, visibility=$visibility)"
    }
}
