/*
 * Holds the energy pilot screen state. The raw loaded details, selected circuit id and private
 * update time feed the derived properties read by the UI. selectedCircuit and currentImpact depend
 * on selectedCircuitId matching a circuit in the loaded details.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import tariff.Loadable

import text.holder.LocalizedText

import app.ui.util.ResourceText

import org.threeten.bp.LocalDateTime

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode
import uk.co.lorvinix.android.utils.extensions.toHumanReadableString

data class EnergyPilotState(
    val subtitle: LocalizedText? = null,
    val progress: Int? = null,
    val details: Loadable<EnergyPilotDetailsState> = Loadable.Loading(),
    val selectedCircuitId: Int? = null,
    private val lastUpdateDate: LocalDateTime? = null,
) {

    /**
     * True only when details are present with a mode set and that mode is not off; when getOrNull
     * yields nothing, this is false.
     */
    fun isInteractive() = details.getOrNull()?.energyPilotOperatingMode != null &&
        details.getOrNull()?.energyPilotOperatingMode != EnergyPilotOperatingMode.off

    /**
     * False when details are absent, or when their circuit list is null or empty.
     */
    val canSwitchCircuits: Boolean
        get() = details.getOrNull().let {
            if (it != null) {
                !it.availableCircuits.isNullOrEmpty()
            } else {
                false
            }
        }

    val currentImpact: Int?
        get() = selectedCircuit?.impact

    /**
     * Formats the update time as day.month.year, hour:minute into the scheduled_for resource; null
     * when no time is set.
     */
    val lastUpdateDateStringHolder: LocalizedText?
        get() = lastUpdateDate?.let {
            ResourceText.format(
                R.string.scheduled_for,
                it.toHumanReadableString("dd.MM.yyyy, HH:mm")
            )
        }

    /**
     * Null when details are absent, the circuit list is null, or no circuit id equals
     * selectedCircuitId.
     */
    val selectedCircuit: EnergyPilotCircuit?
        get() = details.getOrNull().let {
            if (it != null) {
                it.availableCircuits?.find { circuit ->
                    circuit.id == selectedCircuitId
                }
            } else {
                null
            }
        }

    companion object
}
