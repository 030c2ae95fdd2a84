/*
 * Shows each tile as a staggered-grid item inside a StatisticsCard whose side padding is set after
 * layout. The card reports its coordinates, the callback compares its position with the parent's
 * width, and writing the padding state recomposes the item, so the first frame has no padding.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.ui.statistics.screen.components.StatisticsCard

/**
 * Adds the tiles as grid items. A card at the start of its row gets [horizontalPadding] at its start,
 * a card reaching the end of its row gets it at its end.
 */
fun <T> LazyStaggeredGridScope.gridCardsWithHorizontalPadding(modifier: Modifier, horizontalPadding: Dp, tiles: List<T>, cardContent: @Composable T.() -> Unit) {
    items(tiles) { tile ->
        val density = LocalDensity.current
        // Each item keeps its own paddings across recompositions; both start at zero until the
        // card reports its position.
        var startPadding by remember { mutableStateOf(0.dp) }
        var endPadding by remember { mutableStateOf(0.dp) }

        val finalCardModifier = modifier.padding(
            start = startPadding,
            end = endPadding
        )

        // Remembered so the card receives the same callback until density or horizontalPadding
        // changes.
        val onCardCoordinatesChanged: (LayoutCoordinates) -> Unit = remember(density, horizontalPadding) {
            { coordinates: LayoutCoordinates ->
                val parentWidth = coordinates.parentCoordinates?.size?.width?.toFloat() ?: 0F
                val width = coordinates.size.width.toFloat()
                // With no parent, both this and parentWidth fall back to 0, so the card counts as
                // first in its row.
                val xPosition = coordinates.parentCoordinates?.localPositionOf(coordinates, Offset.Zero)?.x ?: 0F

                // Example: parent 1000 px, card width 500 at x 500 gives 1000 >= 1000, so end
                // padding. A card matching neither case keeps its earlier paddings.
                if (xPosition.dp == 0.dp) {
                    startPadding = horizontalPadding
                    endPadding = 0.dp
                } else if (xPosition + width >= parentWidth) {
                    startPadding = 0.dp
                    endPadding = horizontalPadding
                }
            }
        }

        StatisticsCard(
            modifier = finalCardModifier,
            onCardCoordinatesChanged = onCardCoordinatesChanged
        ) {
            cardContent(tile)
        }
    }
}
