/*
 * Defines the fixed set of statistics tile payloads; each card holds one Loadable value, either an
 * Int tree count or a Double kilometer or liter amount.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import tariff.Loadable

sealed interface MultiValueStatisticsTile {
    data class TreesCard(
        val trees: Loadable<Int>,
    ) : MultiValueStatisticsTile

    data class SavedKeroseneCard(
        val kilometer: Loadable<Double>,
    ) : MultiValueStatisticsTile

    data class OilConsumptionCard(
        val liters: Loadable<Double>,
    ) : MultiValueStatisticsTile
}
