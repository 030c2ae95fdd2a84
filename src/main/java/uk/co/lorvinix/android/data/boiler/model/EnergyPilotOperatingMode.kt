package uk.co.lorvinix.android.data.boiler.model

import androidx.annotation.DrawableRes
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

/**
 * Energy pilot operating mode (oid energyPilotOperatingMode). Room stores key.
 *
 * The numeric keys are not visible in the code, the demo data or the DAO columns; they follow the
 * order the operating-mode sheet lists the modes in.
 */
enum class EnergyPilotOperatingMode(override val key: Int) : OidEnum {
    off(0),
    pvSurplus(1),
    variableElectricityTariffs(2),
    pvSurplusAndVariableElectricityTariffs(3),
    ;

    override val stringResourceReference: String = Oids.energyPilotOperatingMode.getFormattedKey()

    val isOff: Boolean get() = this == off

    val isPvSurplus: Boolean get() = this == pvSurplus

    @get:DrawableRes
    val iconRes: Int
        get() = when (this) {
            off -> R.drawable.ic_heat_off
            pvSurplus -> R.drawable.ic_system_status_pv_power
            variableElectricityTariffs -> R.drawable.ic_vector_boiler_hwc_energypilot
            pvSurplusAndVariableElectricityTariffs -> R.drawable.ic_vector_boiler_hwc_energypilot
        }

    companion object {
        /**
         * Unmatched or null keys give null.
         */
        fun parse(key: Int?): EnergyPilotOperatingMode? = entries.firstOrNull { it.key == key }
    }
}
