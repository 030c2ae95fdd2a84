/*
 * Shows one component card in Compose through the CardImageTextBinding view layout, kept at a 6:7
 * shape. The update block hands the data to the bind function, which sets the title, background
 * colour, alarm icon and optional icon, and shows the value only when details are requested.
 */
@file:JvmName("EnergyPilotComponentDataCardKt")

package uk.co.lorvinix.android.ui.dashboard.elements

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ui.binding.CardImageTextBinding
import uk.co.lorvinix.android.ui.dashboard.ComponentData

@Composable
fun EnergyPilotComponentDataCard(modifier: Modifier = Modifier, data: ComponentData.EnergyPilotComponentData) {
    AndroidViewBinding(
        { inflater, parent, attachToParent -> CardImageTextBinding.inflate(inflater, parent, attachToParent) },
        // 6:7 card shape
        modifier.aspectRatio(6f / 7f),
        { EnergyPilotComponentDataCard_bind(data, this) })
}

private fun EnergyPilotComponentDataCard_bind(data: ComponentData.EnergyPilotComponentData, binding: CardImageTextBinding) {
    // Hiding with INVISIBLE rather than GONE keeps the subtitle's space, so cards with and without
    // details keep the same layout.
    if (data.showDetails) {
        binding.subtitle.visibility = 0        // VISIBLE
        binding.subtitle.text = data.value.resolve(binding.root.context)
    } else {
        binding.subtitle.visibility = 4      // INVISIBLE
    }
    binding.title.text = data.label.resolve(binding.root.context)
    binding.card.setCardBackgroundColor(data.colorInt)
    binding.ivAlarm.visibility = if (data.hasError) 0 else 8     // VISIBLE or GONE
    binding.ivTemp.visibility = if (data.iconRes != null) 0 else 8     // VISIBLE or GONE
    // With a null iconRes the previous image stays set, but the icon view has already been made
    // GONE.
    data.iconRes?.toInt()?.let { binding.ivTemp.setImageResource(it) }
}
