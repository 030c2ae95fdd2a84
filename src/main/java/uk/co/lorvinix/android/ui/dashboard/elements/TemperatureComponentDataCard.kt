/*
 * Shows a temperature tile by hosting the CardImageText XML layout in Compose at a fixed 0.857
 * width-to-height ratio. The update block re-applies ComponentData.Temperature on each change: the
 * label, the card colour, an alarm icon on error, an optional temperature icon, and the value only
 * when showDetails is set.
 */
package uk.co.lorvinix.android.ui.dashboard.elements

import android.view.View
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import uk.co.lorvinix.android.ui.dashboard.ComponentData
import ui.binding.CardImageTextBinding

@Composable
fun TemperatureComponentDataCard(data: ComponentData.Temperature, modifier: Modifier = Modifier) {
    AndroidViewBinding(
        factory = { inflater, parent, attachToRoot ->
            CardImageTextBinding.inflate(inflater, parent, attachToRoot)
        }, modifier = modifier.aspectRatio(0.85714287f),
        update = {
            if (data.showDetails) {
                subtitle.visibility = View.VISIBLE
                subtitle.text = data.value.resolve(root.context)
            } else {
                // INVISIBLE rather than GONE keeps the subtitle's space, so the card layout does
                // not shift when details are hidden.
                subtitle.visibility = View.INVISIBLE
            }
            title.text = data.label.resolve(root.context)
            card.setCardBackgroundColor(data.colorInt)
            ivAlarm.visibility = if (data.hasError) View.VISIBLE else View.GONE
            ivTemp.visibility = if (data.iconRes!=null) View.VISIBLE else View.GONE
            data.iconRes?.let {
                ivTemp.setImageResource(it)
            }
        }
    )
}
