/*
 * Holds the title, optional icon and payload for a SimpleActionListItem, plus a mutable position
 * setting.
 */
package uk.co.lorvinix.android.ui.shared

import app.binding.DiffableItem

import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData

data class SimpleActionListItemData<T>(
    val title: String,
    val iconRes: Int? = null,
    val data: T,
    var positionData: BaseListItemPositionData = BaseListItemPositionData.SINGLE
) : DiffableItem {
    /**
     * Items with equal titles count as the same item, even when their data differs.
     */
    override fun getIdentifier(): String = title

    /**
     * A null payload means changes come with no partial-update payload.
     */
    override fun getChangePayload(other: Any): String? {
        return null
    }
}
