package uk.co.lorvinix.android.ui.statistics.screen

import tariff.Loadable
import text.holder.LocalizedText

/**
 * Sealed: adding a variant breaks every exhaustive when over tiles until it is handled.
 */
sealed interface SingleValueStatisticsTile {

    data class WaterLevel(
        val title: LocalizedText,
        val percent: Loadable,
        val value: Loadable,
    ) : SingleValueStatisticsTile


    /**
     * Same fields as WaterLevel, but kept as a distinct type.
     */
    data class ProgressLevel(
        val title: LocalizedText,
        val percent: Loadable,
        val value: Loadable,
    ) : SingleValueStatisticsTile


    data class PlantedTrees(
        val numberPlanted: Loadable
    ) : SingleValueStatisticsTile


    data class SavedKerosene(
        val savedInKm: Loadable
    ) : SingleValueStatisticsTile

    data class OilFuelLevel(
        val liters: Loadable
    ) : SingleValueStatisticsTile
}
