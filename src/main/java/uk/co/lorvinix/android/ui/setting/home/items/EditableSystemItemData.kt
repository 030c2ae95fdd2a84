/*
 * Holds the data for one editable name row, including its position styling in the list.
 */
package uk.co.lorvinix.android.ui.setting.home.items

import app.binding.DiffableItem
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData

data class EditableSystemItemData(
    val systemEditAllowed: Boolean = false,
    val editableObjectType: EditableObjectType,
    val id: String,
    val label: String,
    var name: String,
    val positionData: BaseListItemPositionData = BaseListItemPositionData.SINGLE
) : DiffableItem {
    /**
     * Diffing matches rows by id only, so an edited name still counts as the same row.
     */
    override fun getIdentifier(): String = id
}
