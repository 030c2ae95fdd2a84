/*
 * Models the statistics tiles that each show a single headline value, with every value held as a
 * Loadable; the sealed interface means any `when` over a tile must cover all five variants.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import tariff.Loadable
import text.holder.LocalizedText

sealed interface SingleValueStatisticsTile {

    /**
     * WaterLevel and ProgressLevel have identical fields, so only the variant type tells which
     * tile to draw.
     */
    data class WaterLevel(
        val title: LocalizedText,
        val percent: Loadable<Int>,
        val value: Loadable<LocalizedText>,
    ) : SingleValueStatisticsTile


    data class ProgressLevel(
        val title: LocalizedText,
        val percent: Loadable<Int>,
        val value: Loadable<LocalizedText>,
    ) : SingleValueStatisticsTile


    data class PlantedTrees(
        val numberPlanted: Loadable<Int>
    ) : SingleValueStatisticsTile


    data class SavedKerosene(
        val savedInKm: Loadable<Int>
    ) : SingleValueStatisticsTile

    data class OilFuelLevel(
        val liters: Loadable<Int>
    ) : SingleValueStatisticsTile
}
