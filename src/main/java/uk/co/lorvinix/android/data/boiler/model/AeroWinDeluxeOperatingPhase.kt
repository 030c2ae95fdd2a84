package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

/**
 * Operating phase of an AeroWIN Deluxe (oid operatingPhaseAeroWinDeluxe). The text comes from the
 * controller's enum strings.
 *
 * The numeric keys are not visible in the code, the demo data or the DAO columns; the order follows
 * the callers' list (standby, heat, cool). unknown (999) stands for any other value.
 */
enum class AeroWinDeluxeOperatingPhase(override val key: Int) : OidEnum {
    standby(0),
    heat(1),
    cool(2),
    unknown(999),
    ;

    override val stringResourceReference: String = Oids.operatingPhaseAeroWinDeluxe.getFormattedKey()

    companion object {
        fun parse(key: Int?): AeroWinDeluxeOperatingPhase = entries.firstOrNull { it.key == key } ?: unknown
    }
}
