/*
 * Combines a system-level and a user-level permission into six read and write flags for the info,
 * operator and service levels. Every flag follows the same rule: a Technician user takes the flag
 * from systemPermissions, and any other user takes it from userPermission itself. A null in the
 * chosen source yields false, so LevelsPermissions(null, null), the parent model's default, denies
 * all six.
 */
package uk.co.lorvinix.android.data.levels.model

import uk.co.lorvinix.android.data.system.model.SystemPermissions
import uk.co.lorvinix.android.data.system.model.UserPermission

public data class LevelsPermissions(
    val systemPermissions: SystemPermissions?,
    val userPermission: UserPermission?
) {

    /**
     * Example: a Technician with systemPermissions null gets false here without consulting
     * UserPermission.Technician's own flag.
     */
    val canReadInfoLevel: Boolean
        get() = if (userPermission == UserPermission.Technician) {
            systemPermissions?.canReadInfoLevel ?: false
        } else {
            userPermission?.canReadInfoLevel ?: false
        }

    val canReadOperatorLevel: Boolean
        get() = if (userPermission == UserPermission.Technician) {
            systemPermissions?.canReadOperatorLevel ?: false
        } else {
            userPermission?.canReadOperatorLevel ?: false
        }

    val canReadServiceLevel: Boolean
        get() = if (userPermission == UserPermission.Technician) {
            systemPermissions?.canReadServiceLevel ?: false
        } else {
            userPermission?.canReadServiceLevel ?: false
        }

    /**
     * The write flags use the same Technician switch as the read flags above, so changing the rule
     * means editing all six getters.
     */
    val canWriteInfoLevel: Boolean
        get() = if (userPermission == UserPermission.Technician) {
            systemPermissions?.canWriteInfoLevel ?: false
        } else {
            userPermission?.canWriteInfoLevel ?: false
        }

    val canWriteOperatorLevel: Boolean
        get() = if (userPermission == UserPermission.Technician) {
            systemPermissions?.canWriteOperatorLevel ?: false
        } else {
            userPermission?.canWriteOperatorLevel ?: false
        }

    val canWriteServiceLevel: Boolean
        get() = if (userPermission == UserPermission.Technician) {
            systemPermissions?.canWriteServiceLevel ?: false
        } else {
            userPermission?.canWriteServiceLevel ?: false
        }
}
