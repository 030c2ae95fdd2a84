package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Displays the animated content of a timeframe tile.
 *
 * The content shows a small circular progress indicator.
 */
@Composable
fun AnimatedVisibilityScope.timeFrameTileContent() {
    // This is declared on AnimatedVisibilityScope, so it can only be called inside
    // AnimatedVisibility content.
    CircularProgressIndicator(
        modifier = Modifier.size(12.dp),
        strokeWidth = 2.dp
    )
}
