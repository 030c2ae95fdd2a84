/*
 * Renders one title/content row of a list by hosting the GroupText XML layout inside Compose
 * through AndroidViewBinding. The factory inflates the binding once. The update block re-applies
 * every field of SimpleInfoListItemData when that data changes, so the row's background, divider,
 * texts and content descriptions follow the current item.
 */
package uk.co.lorvinix.android.ui.dashboard.elements

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import ui.binding.GroupTextBinding

@Composable
fun SimpleInfo(
    data: SimpleInfoListItemData,
    modifier: Modifier = Modifier
) {
    AndroidViewBinding(
        factory = { inflater, parent, attachToRoot ->
           GroupTextBinding.inflate(inflater, ConstraintLayout(parent.context)).apply {
               // The row is made non-focusable and non-clickable, so it does not take input focus
               // or react to taps.
               root.isFocusable = false
               root.isClickable = false
           }
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        update = {
            root.setBackgroundResource(data.positionData.backgroundRes)
            divider.visibility = if (data.positionData.divider) View.VISIBLE else View.GONE
            second.text = data.title
            first.text = data.content
            second.contentDescription = data.contentDescription.titleContentDescription
            first.contentDescription = data.contentDescription.valueContentDescription
        }
    )
}
