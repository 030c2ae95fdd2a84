package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

/**
 * Operating phase of an AeroWIN Evo (oid operatingPhaseAeroWinEvo). Room stores key; the text comes
 * from the controller's enum strings.
 *
 * The numeric keys are not visible in the code, the demo data or the DAO columns; the order follows
 * the AeroWIN phases (standby, heating, hot water, cooling, defrost). Unmatched keys give unknown.
 */
enum class AeroWinEvoOperatingPhase(override val key: Int) : OidEnum {
    standby(0),
    heating(1),
    hotWater(2),
    cooling(3),
    defrost(4),
    unknown(999),
    ;

    override val stringResourceReference: String = Oids.operatingPhaseAeroWinEvo.getFormattedKey()

    companion object {
        fun parse(key: Int?): AeroWinEvoOperatingPhase = entries.firstOrNull { it.key == key } ?: unknown
    }
}
