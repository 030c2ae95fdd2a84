/*
 * Immutable display state for the solar screen, with temperatures and the update date already
 * formatted as strings.
 */
package uk.co.lorvinix.android.ui.solar

import app.binding.DiffableItem
import uk.co.lorvinix.android.data.solar.model.SolarHydraulicDiagram

data class SolarUiModel(
    val title: String,
    val diagram: SolarHydraulicDiagram?,
    val charging: SolarUiChargingDirection,
    val headerColor: Int,
    val tempCollector: String,
    val tempBoilerTop: String,
    val tempBoilerBottom: String,
    val tempBufferTop: String,
    val tempBufferBottom: String,
    val lastUpdateDate: String,
    val items: List<DiffableItem>
) {

}
