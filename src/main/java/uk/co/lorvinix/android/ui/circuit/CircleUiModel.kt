package uk.co.lorvinix.android.ui.circuit

import android.content.Context
import org.threeten.bp.Duration

import app.restart.AppContextHolder

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.CircuitCustomMode
import uk.co.lorvinix.android.data.circuit.model.HeatingMode
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.utils.extensions.toHumanReadableString

/**
 * The values the heating circuit screen shows for one circuit.
 */
data class CircleUiModel(val circuit: Circuit) {

    /**
     * Locked circuits and circuits in holiday, standby or sinking cannot be changed from the wheel.
     */
    val enabled: Boolean
        get() = if (circuit.heatingProgramLocked == true) false else when (circuit.heatingProgram) {
            HeatingProgramType.holiday,
            HeatingProgramType.standby,
            HeatingProgramType.sinking -> false

            else -> true
        }

    val programType: HeatingProgramType?
        get() = circuit.heatingProgram

    val maxTemp: Float
        get() = (programType ?: HeatingProgramType.program1).maxTemperature

    val minTemp: Float
        get() = (programType ?: HeatingProgramType.program1).minTemperature

    val referenceTemperature: Float
        get() = circuit.roomTargetTemperatureForCurrentProgram

    /**
     * 10 is used when no target temperature has been reported.
     */
    val centerTemperatureOnWheel: Float
        get() = circuit.targetTemperatureRoom ?: 10f

    val temperatureOnWheelKnob: Float
        get() = when (circuit.heatingMode) {
            // Custom mode puts the custom temperature on the knob, not the program's target.
            HeatingMode.custom -> circuit.customTemperature ?: 10f
            HeatingMode.program -> referenceTemperature
        }

    /**
     * A circuit without a room reading shows its flow temperature first.
     */
    val shouldDisplayFlowFirst: Boolean
        get() = circuit.temperatureRoom == null && circuit.temperatureFlow != null

    val temperatureCurrentString: String
        get() = AppContextHolder.context.getString(
            R.string.circuit_detail_temperature_current_x,
            circuit.temperatureRoom.stringFromValue(1, unit = "°") ?: "-"
        )

    val temperatureFlowString: String
        get() = AppContextHolder.context.getString(R.string.room_controls_temperatureFlowTitle) + " " +
            (circuit.temperatureFlow.stringFromValue(1, unit = "°") ?: "-")

    /**
     * Null when the circuit has no last update date, so no timestamp is shown.
     */
    val lastUpdateDateString: String?
        get() = circuit.lastUpdateDate?.toHumanReadableString("dd.MM.yyyy, HH:mm")?.let {
            AppContextHolder.context.getString(R.string.last_updated_at_x, it)
        }

    val customProgramIconRes: Int?
        get() = circuit.operationSelectionAeroWinEvo?.iconRes ?: circuit.heatingProgram?.iconRes

    fun customProgramTitle(context: Context): String =
        circuit.operationSelectionAeroWinEvo?.localizedName(context)
            ?: circuit.heatingProgram?.let { context.getString(it.descriptionRes) }
            ?: context.getString(R.string.program)

    val showHeatingPump: Boolean
        get() = circuit.pumpCircuit == true

    val showWaterPump: Boolean
        get() = circuit.pumpWater == true

    val showCirculationPump: Boolean
        get() = circuit.pumpCirculation == true

    val canEditProgram: Boolean
        get() = enabled

    val canEditComfort: Boolean
        get() = circuit.canEditComfortMode

    val hasEcoMode: Boolean
        get() = circuit.hasEcoMode

    val hasComfortMode: Boolean
        get() = true

    /**
     * A circuit that also runs the water schedule changes hot water with its program.
     */
    val hasHotWater: Boolean
        get() = circuit.heatingPrograms.contains(HeatingProgramType.water)

    /**
     * Null unless the circuit is in holiday until a date.
     */
    val holidayDateString: String?
        get() = circuit.dateHoliday?.takeIf { circuit.heatingProgram == HeatingProgramType.holiday }
            ?.toHumanReadableString("dd.MM.yyyy")

    /**
     * The time left of a temporary override; null when none runs (comfort time circuits have none).
     */
    val customDuration: Duration?
        get() = if (!circuit.useComfortTime && circuit.heatingMode == HeatingMode.custom) {
            Duration.ofSeconds(circuit.customDuration)
        } else {
            null
        }

    val customDurationString: String?
        get() = customDuration?.let { String.format("%02d:%02d", it.toHours(), it.toMinutes() % 60) }

    val selectedButton: CircuitProgramButton
        get() = when (circuit.customMode) {
            CircuitCustomMode.eco -> CircuitProgramButton.Eco
            CircuitCustomMode.comfort -> CircuitProgramButton.Comfort
            else -> CircuitProgramButton.Program(circuit.heatingProgram)
        }
}
