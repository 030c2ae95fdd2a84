package uk.co.lorvinix.android.ui.shared

import app.binding.DiffableItem
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData

/**
 * Represents a data item with a title and a content string value.
 *
 * @param title the title
 * @param content the content
 * @param positionData position data used to style the item as a part of the group
 * @param contentDescription content description title/content
 */
data class SimpleInfoListItemData constructor(
    val title: String,
    val content: String,
    override var positionData: BaseListItemPositionData = BaseListItemPositionData.SINGLE,
    val contentDescription: ContentDescriptionData = ContentDescriptionData("")
) : BaseSimpleListItemData, DiffableItem {
    /**
     * The title is the identity for diffing, so titles should be unique within a list.
     */
    override fun getIdentifier(): String = title

    /**
     * This replaces the data class equals. positionData must be the same instance, while title,
     * content and contentDescription are compared by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleInfoListItemData) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (positionData !== other.positionData) return false
        if (contentDescription != other.contentDescription) return false
        return true
    }

    /**
     * The hash combines the same four fields with a multiplier of 31, in declaration order.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + content.hashCode()
        result = result * 31 + positionData.hashCode()
        result = result * 31 + contentDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleInfoListItemData(title=$title, content=$content, positionData=$positionData, contentDescription=$contentDescription)"
    }
}
