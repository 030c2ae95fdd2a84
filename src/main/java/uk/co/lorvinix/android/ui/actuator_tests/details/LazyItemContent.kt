/*
 * Draws one lazy-list row per index by hosting the view from TabletModeItemFactory inside
 * AndroidView. The row is padded horizontally by the screen padding dimension, and
 * TabletModeItemBinder writes that row's table item into the view.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import uk.co.lorvinix.android.R

class LazyItemContent(private val items: List<ActuatorTestTableItemData>): @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val padding = dimensionResource(R.dimen.screen_horizontal_padding)
        // Keyed on the item, so a new binder, and with it a new update callback, is made only when
        // the row's data changes.
        val updateHandler = remember(item) { TabletModeItemBinder(item) }
        AndroidView(
            factory = TabletModeItemFactory,
            modifier = Modifier
                .padding(horizontal = padding),
            update = updateHandler
        )
    }
}
