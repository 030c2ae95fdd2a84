/*
 * Builds the view for each AndroidView row: a SimpleInfoListItem created with the given context
 * and passed through wrap to become a TabletModeListItem, which TabletModeItemBinder later fills
 * with data.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import android.content.Context
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItem
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.TabletModeListItem
import uk.co.lorvinix.android.ui.shared.wrap

object TabletModeItemFactory: (Context) -> TabletModeListItem<SimpleInfoListItemData> {
    override fun invoke(context: Context): TabletModeListItem<SimpleInfoListItemData> {
        return SimpleInfoListItem(context).wrap()
    }
}
