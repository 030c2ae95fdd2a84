/*
 * Maps the integer operating-phase value of an external boiler to an enum entry, falling back to
 * unknown for null or unmatched keys. It also supplies the shared OID string reference and a
 * display string for each entry.
 */
package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

enum class ExternalBoilerOperatingPhase(override val key: Int): OidEnum {
    standby(0),
    operation(1),
    unknown(999),
    ;

    override val stringResourceReference: String = Oids.operatingPhaseExternal.getFormattedKey()

    companion object {
        // A null key, or one such as 5 that matches no entry, yields unknown, so the result is
        // never null.
        fun parse(key: Int?): ExternalBoilerOperatingPhase = entries.firstOrNull { it.key == key } ?: unknown
    }

    val nameRes: Int
        get() = when (this) {
            standby -> R.string.external_boiler_operating_phase_standby
            operation -> R.string.external_boiler_operating_phase_operation
            unknown -> R.string.common_unknown
        }
}
