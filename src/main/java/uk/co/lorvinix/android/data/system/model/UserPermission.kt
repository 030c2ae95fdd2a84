/*
 * Defines four user permission levels and derives feature rights from them. Most checks compare
 * entries by declaration order, with Resident lowest and Technician highest. Reordering the
 * entries therefore changes those rights and also the numbers UserPermissionAdapter writes. The
 * companion maps an ordinal or a lowercase name back to an entry.
 */
package uk.co.lorvinix.android.data.system.model

import androidx.annotation.StringRes
import com.squareup.moshi.JsonClass
import uk.co.lorvinix.android.R

@JsonClass(generateAdapter = false)
enum class UserPermission() {
    Resident,
    Operator,
    Owner,
    Technician;

    @get:StringRes
    val displayNameRes: Int
        get() = when (this) {
            Resident -> R.string.permission_type_resident
            Operator -> R.string.permission_type_operator
            Owner -> R.string.permission_type_owner
            Technician -> R.string.permission_type_technician
        }

    /**
     * True for Operator, Owner and Technician.
     */
    val canChangeSolarOperatingMode: Boolean
        get() = this >= Operator

    /**
     * Strictly above Operator means Owner and Technician only.
     */
    val canReadServiceLevel: Boolean
        get() = this > Operator

    val canWriteServiceLevel: Boolean
        get() = this > Operator

    /**
     * True for every level except Resident.
     */
    val canReadOperatorLevel: Boolean
        get() = this > Resident

    val canWriteOperatorLevel: Boolean
        get() = this > Resident

    val canReadInfoLevel: Boolean
        get() = true

    val canWriteInfoLevel: Boolean
        get() = false

    val canReadSystem: Boolean
        get() = this > Operator

    val canEditDateTime: Boolean
        get() = this > Operator

    val hasHotWaterAccess: Boolean
        get() = true

    val hasBufferAccess: Boolean
        get() = this > Resident

    val hasCircuitAccess: Boolean
        get() = true

    val hasSolarAccess: Boolean
        get() = this > Resident

    val hasBoilerAccess: Boolean
        get() = this > Resident

    /**
     * Only Technician passes, because it is the highest entry.
     */
    val canDeleteCertificate: Boolean
        get() = this >= Technician

    /**
     * Covers the same levels as this > Operator, but names them directly.
     */
    val canRenameCircuits: Boolean
        get() = this == Owner || this == Technician

    companion object {
        /**
         * first throws NoSuchElementException when no ordinal matches, for example for null or 4.
         */
        fun parse(key: Int?): UserPermission = values().first { it.ordinal == key }
        /**
         * Matching is exact and case-sensitive, so "Owner" or null gives null.
         */
        fun fromPermission(permission: String?): UserPermission? = when (permission) {
            "owner" -> Owner
            "operator" -> Operator
            "resident" -> Resident
            "technician" -> Technician
            else -> null
        }
    }
}
