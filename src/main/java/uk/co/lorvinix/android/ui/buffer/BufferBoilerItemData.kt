package uk.co.lorvinix.android.ui.buffer

import app.binding.DiffableItem
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData

data class BufferBoilerItemData(
    val id: Int?,
    val title: String,
    val name: String,
    val value: String,
    val contentDescriptionData: ContentDescriptionData
) : DiffableItem {

    /**
     * Items are matched by title alone and id is ignored, so equal titles count as one item.
     */
    override fun getIdentifier(): String = title

    override fun getChangePayload(other: Any): String? {
        // No partial updates: the item is always rebound as a whole
        super.getChangePayload(other)
        return null
    }
}
