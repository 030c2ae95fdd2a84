/*
 * Adapts two hot-water sources, a heating circuit and a dedicated hot-water unit, to one set of
 * values for a hot-water control screen. The sealed base declares what each variant must supply
 * and derives shared labels and fallback temperatures from those members and the wrapped
 * component. Each variant computes its properties from its component on every access, so values
 * follow the component without caching. Labels resolve through a global application context,
 * except programButtonText, which uses the context the caller passes.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import android.content.Context

import app.restart.AppContextHolder

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingMode
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelection
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelectionAeroWinEvo
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.utils.extensions.toHumanReadableString

sealed class HotWaterUiModel {
    abstract val enabled: Boolean
    abstract val selectedButton: HotWaterProgramButton?
    abstract val heatingProgramType: HeatingProgramType
    abstract val canEditProgram: Boolean
    abstract val canEditSingleCharge: Boolean
    abstract val referenceTemperature: Float
    abstract val maxTemp: Float
    abstract val hasWaterPump: Boolean
    abstract val hasCirculationPump: Boolean
    abstract val hasCoolingPump: Boolean
    abstract val targetTemperatureWater: Float?
    abstract val temperatureOnWheelKnob: Float
    abstract val temperatureWater: Float?
    abstract val areButtonsHidden: Boolean

    abstract val programButtonIconRes: Int?
    abstract fun programButtonText(context: Context): String

    abstract val _component: ISystemComponent

    /**
     * Formats the component's last update date and wraps it in a localised sentence; the result is
     * null when the component has no date.
     */
    val lastUpdateDateString: String?
        get() = _component.lastUpdateDate?.toHumanReadableString("dd.MM.yyyy, HH:mm")?.let {
            AppContextHolder.context.getString(R.string.last_updated_at_x, it)
        }
    /**
     * Shows the water temperature with one decimal and a degree sign, or "-" when stringFromValue
     * yields null.
     */
    val temperatureCurrentString: String
        get() = AppContextHolder.context.getString(
            R.string.x_set_temperature,
            temperatureWater.stringFromValue(1, unit = "°") ?: "-"
        )

    /**
     * Both fall back to 10 when the underlying temperature is null, so the wheel always has a
     * value to centre on.
     */
    val centerTemperatureOnWheel: Float
        get() = targetTemperatureWater ?: 10f

    val customTemperature: Float
        get() = temperatureWater ?: 10f

    data class CircuitHotWater(val component: Circuit) : HotWaterUiModel() {
        override val enabled: Boolean
            get() = if (component.heatingProgramLocked == true) false else when (component.heatingProgram) {
                HeatingProgramType.holiday,
                HeatingProgramType.standby,
                HeatingProgramType.sinking -> false

                else -> true
            }

        /**
         * Only holiday and standby clear the selection; sinking still selects a button, although
         * enabled and areButtonsHidden treat it like the other two.
         */
        override val selectedButton: HotWaterProgramButton?
            get() = when (component.heatingProgram) {
                HeatingProgramType.holiday,
                HeatingProgramType.standby -> null

                else -> if (component.singleChargeActive == true) HotWaterProgramButton.SingleCharge else HotWaterProgramButton.Program
            }

        override val heatingProgramType: HeatingProgramType
            get() = HeatingProgramType.water
        override val canEditProgram: Boolean
            get() = this.enabled
        override val canEditSingleCharge: Boolean
            get() = true
        override val referenceTemperature: Float
            get() = component.waterTargetTemperature(true)
        override val maxTemp: Float
            get() = HeatingProgramType.water.maxTemperature
        /**
         * In demo mode all three pump flags report true regardless of the circuit; otherwise a
         * null flag counts as absent.
         */
        override val hasWaterPump: Boolean
            get() = Config.isDemoMode || (component.pumpWater == true)
        override val hasCirculationPump: Boolean
            get() = Config.isDemoMode || (component.pumpCirculation == true)
        override val hasCoolingPump: Boolean
            get() = Config.isDemoMode || (component.pumpCooling == true)
        override val temperatureWater: Float?
            get() = component.temperatureWater
        override val targetTemperatureWater: Float?
            get() = component.targetTemperatureWater
        override val temperatureOnWheelKnob: Float
            get() = when (component.heatingMode) {
                HeatingMode.custom -> customTemperature
                HeatingMode.program -> referenceTemperature
            }

        override val areButtonsHidden: Boolean
            get() = when (component.heatingProgram) {
                HeatingProgramType.holiday,
                HeatingProgramType.standby,
                HeatingProgramType.sinking -> true

                else -> false
            }

        override val programButtonIconRes: Int
            get() = R.drawable.ic_circuit_hotwater
        override fun programButtonText(context: Context): String = context.getString(R.string.hot_water)

        override val _component: Circuit
            get() = component
    }

    /**
     * Each selection-based property branches on isAeroWinEvo(): those units read
     * operationSelectionAeroWinEvo and all others read operationSelection.
     */
    data class DedicatedHotWater(val component: HotWater) : HotWaterUiModel() {
        private val isAutomatic: Boolean
            get() = if (component.isAeroWinEvo()) {
                component.operationSelectionAeroWinEvo == HotWaterOperationSelectionAeroWinEvo.automatic
            } else {
                component.operationSelection == HotWaterOperationSelection.automatic
            }

        override val enabled: Boolean
            get() = if (isAutomatic) {
                true
            } else if (component.isAeroWinEvo() && component.operationSelectionAeroWinEvo == HotWaterOperationSelectionAeroWinEvo.program) {
                true
            } else {
                false
            }


        override val selectedButton: HotWaterProgramButton
            get() = if (component.singleChargeActive == true) HotWaterProgramButton.SingleCharge else HotWaterProgramButton.Program

        override val heatingProgramType: HeatingProgramType
            get() = HeatingProgramType.water
        override val canEditProgram: Boolean
            get() = this.enabled
                    && isAutomatic
        /**
         * Editing a single charge depends only on isInfinityPlus(), not on enabled or the
         * selection.
         */
        override val canEditSingleCharge: Boolean
            get() = component.isInfinityPlus()
        /**
         * Falls back to 0 when the unit has no water program.
         */
        override val referenceTemperature: Float
            get() = component.programWater?.currentTemperature ?: 0f
        override val maxTemp: Float
            get() = HeatingProgramType.water.maxTemperature
        override val hasWaterPump: Boolean
            get() = Config.isDemoMode || (component.pumpWater == true)
        override val hasCirculationPump: Boolean
            get() = false
        override val hasCoolingPump: Boolean
            get() = false // Not supported
        override val temperatureWater: Float?
            get() = component.temperatureWater
        override val targetTemperatureWater: Float?
            get() = component.targetTemperatureWater
        override val temperatureOnWheelKnob: Float
            get() = when (component.singleChargeActive == true) {
                true -> component.temperatureSingleCharge ?: centerTemperatureOnWheel
                else -> centerTemperatureOnWheel
            }

        override val areButtonsHidden: Boolean
            get() = false

        override val programButtonIconRes: Int?
            get() = if (component.isAeroWinEvo()) {
                component.operationSelectionAeroWinEvo?.iconRes
            } else {
                component.operationSelection?.iconRes
            }

        /**
         * orEmpty turns a missing selection into an empty string, so the caller always gets a
         * String.
         */
        override fun programButtonText(context: Context): String = if (component.isAeroWinEvo()) {
            component.operationSelectionAeroWinEvo?.localizedName(context)
        } else {
            component.operationSelection?.localizedName(context)
        }.orEmpty()


        /**
         * Stored once at construction, unlike the circuit variant's getter; both expose the same
         * object passed as component.
         */
        override val _component: HotWater = component
    }


}
