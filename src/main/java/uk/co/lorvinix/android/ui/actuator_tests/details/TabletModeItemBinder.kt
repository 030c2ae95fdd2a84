/*
 * Update callback for AndroidView that copies one table row's item data into the hosting list item
 * view.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.TabletModeListItem

class TabletModeItemBinder(private val item: ActuatorTestTableItemData) :
    (TabletModeListItem<SimpleInfoListItemData>) -> Unit {
    override fun invoke(view: TabletModeListItem<SimpleInfoListItemData>) {
        view.mData = item.item
    }
}
