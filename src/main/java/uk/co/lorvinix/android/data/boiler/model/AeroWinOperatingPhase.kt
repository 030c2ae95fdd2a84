package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

/**
 * Operating phase of an AeroWIN heat pump (oid operatingPhaseAeroWin). Room stores key.
 *
 * The numeric keys are not visible in the code, the demo data or the DAO columns; the callers only
 * name unknown (999), which stands for a phase that is not reported. The others take the order of
 * the heat pump's modes used elsewhere (standby, heating, hot water, cooling, defrost).
 */
enum class AeroWinOperatingPhase(override val key: Int) : OidEnum {
    standby(0),
    heating(1),
    hotWater(2),
    cooling(3),
    defrost(4),
    unknown(999),
    ;

    override val stringResourceReference: String = Oids.operatingPhaseAeroWin.getFormattedKey()

    companion object {
        /**
         * Null or unmatched keys fall back to unknown.
         */
        fun parse(key: Int?): AeroWinOperatingPhase = entries.firstOrNull { it.key == key } ?: unknown
    }

    val nameRes: Int
        get() = when (this) {
            standby -> R.string.aerowin_operating_phase_standby
            heating -> R.string.aerowin_operating_phase_heating
            hotWater -> R.string.aerowin_operating_phase_hot_water
            cooling -> R.string.aerowin_operating_phase_cooling
            defrost -> R.string.aerowin_operating_phase_defrost
            unknown -> R.string.common_unknown
        }
}
