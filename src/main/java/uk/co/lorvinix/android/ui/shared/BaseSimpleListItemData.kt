/*
 * Diffable list item data that also records its position within its list.
 */
package uk.co.lorvinix.android.ui.shared

import app.binding.DiffableItem
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData

interface BaseSimpleListItemData : DiffableItem {
    var positionData: BaseListItemPositionData
}
