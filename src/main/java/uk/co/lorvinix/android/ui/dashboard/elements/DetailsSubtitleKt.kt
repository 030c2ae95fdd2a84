/*
 * Renders a subtitle row in Compose by inflating the TextItemBinding view layout and copying the
 * data's content into its text view, stretched to full width with height wrapping the text.
 */
@file:JvmName("DetailsSubtitleKt")

package uk.co.lorvinix.android.ui.dashboard.elements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ui.binding.TextItemBinding
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData

@Composable
fun DetailsSubtitle(data: DetailsSubtitleData, modifier: Modifier = Modifier) {
    AndroidViewBinding(
        { inflater, parent, _ -> TextItemBinding.inflate(inflater, parent) },
        modifier.fillMaxWidth().wrapContentHeight(),
        { DetailsSubtitle_bind(data, this) })
}

/**
 * Runs as the update block of AndroidViewBinding, so the text is set again on each recomposition
 * with new data.
 */
private fun DetailsSubtitle_bind(data: DetailsSubtitleData, binding: TextItemBinding) {
    binding.text.text = data.content
}
