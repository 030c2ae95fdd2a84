/*
 * Enum of external boiler types keyed by integer, carrying the shared OID string reference used by
 * OidEnum.
 */
package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

enum class ExternalBoilerType(override val key: Int) : OidEnum {
    manual(1),
    automatic(2),
    ;

    override val stringResourceReference: String = Oids.externalBoilerType.getFormattedKey()

    companion object {
        // No fallback entry exists, so a null key or an unmatched one such as 0 returns null.
        fun parse(key: Int?): ExternalBoilerType? = entries.firstOrNull { it.key == key }
    }
}
