/*
 * Holds a switch row's title, checked state, list position and accessibility description. Its
 * identifier is the title, so rows with equal titles share one identifier.
 */
package uk.co.lorvinix.android.ui.shared

import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData

data class SimpleSwitchListItemData(
    val title: String,
    val isActive: Boolean,
    override var positionData: BaseListItemPositionData = BaseListItemPositionData.SINGLE,
    val contentDescriptionData: ContentDescriptionData = ContentDescriptionData("switchItem")
) : BaseSimpleListItemData {

    override fun getIdentifier(): String = title
}
