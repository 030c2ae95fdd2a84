/*
 * Shows a static placeholder card in Compose by inflating the CardBinding layout at the same 6:7
 * shape as the data cards, so a loading card takes the same space as a loaded one.
 */
@file:JvmName("LoadingSystemCardKt")

package uk.co.lorvinix.android.ui.dashboard.elements

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ui.binding.CardBinding
import uk.co.lorvinix.android.ui.dashboard.SystemCardItemLoadingData

@Composable
fun LoadingSystemCard(data: SystemCardItemLoadingData, modifier: Modifier = Modifier) {
    AndroidViewBinding(
        { inflater, parent, attachToParent -> CardBinding.inflate(inflater, parent, attachToParent) },
        modifier.aspectRatio(6f / 7f)
    ) {
        // Static placeholder layout, nothing to bind
    }
}
