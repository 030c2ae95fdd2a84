/*
 * Picks the tile composable that matches the concrete type of a single-value statistics tile.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.runtime.Composable
import uk.co.lorvinix.android.ui.statistics.screen.SingleValueStatisticsTile

/**
 * The when has no else, so a new subtype fails to compile until it gets a branch here.
 */
@Composable
fun statisticTileContent(tile: SingleValueStatisticsTile) = when (tile) {
    is SingleValueStatisticsTile.OilFuelLevel -> OilFuelLevelTile(tile)
    is SingleValueStatisticsTile.WaterLevel -> WaterLevelTile(tile)
    is SingleValueStatisticsTile.ProgressLevel -> ProgressLevelTile(tile)
    is SingleValueStatisticsTile.SavedKerosene -> SavedKeroseneTile(tile)
    is SingleValueStatisticsTile.PlantedTrees -> PlantedTreesTile(tile)
}
