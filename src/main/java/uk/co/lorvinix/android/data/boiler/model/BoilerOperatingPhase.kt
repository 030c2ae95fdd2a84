package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

/**
 * Operating phase of a pellet boiler (oid operatingPhase). Room stores key.
 *
 * The controller's numeric keys are not visible in the code, the demo data or the DAO columns;
 * they follow the order the callers list the phases in (standby, ignitionPhase, ignitionReady, then
 * modulationMode and burnerLocked). unknown (999) stands for any other value.
 */
enum class BoilerOperatingPhase(override val key: Int) : OidEnum {
    standby(0),
    ignitionPhase(1),
    ignitionReady(2),
    modulationMode(3),
    burnerLocked(4),
    unknown(999),
    ;

    override val stringResourceReference: String = Oids.operatingPhase.getFormattedKey()

    companion object {
        /**
         * Null or unmatched keys fall back to unknown, so callers never get null.
         */
        fun parse(key: Int?): BoilerOperatingPhase = entries.firstOrNull { it.key == key } ?: unknown
    }

    val nameRes: Int
        get() = when (this) {
            standby -> R.string.boiler_operating_phase_standby
            ignitionPhase -> R.string.boiler_operating_phase_ignition_phase
            ignitionReady -> R.string.boiler_operating_phase_ignition_ready
            modulationMode -> R.string.boiler_operating_phase_modulation_mode
            burnerLocked -> R.string.boiler_operating_phase_burner_locked
            unknown -> R.string.common_unknown
        }
}
