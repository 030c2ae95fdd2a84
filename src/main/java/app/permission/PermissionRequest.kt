/*
 * Bundles several PermissionGroups with one softly held callback.
 * PermissionManager.partitionByGrant wraps each group separately with this same SoftReference.
 */
package app.permission

import java.lang.ref.SoftReference

class PermissionRequest(val permissions: ArrayList<PermissionGroup>, val action: SoftReference<(PermissionGroup) -> Unit>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionRequest) return false

        // List equality depends on order and on PermissionGroup.equals for each element. The
        // action matches only when both requests share the same SoftReference object.
        if (this.permissions != other.permissions) return false
        if (this.action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.permissions.hashCode()
        result = result * 31 + this.action.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionRequest(permissions=" + this.permissions + ", action=" + this.action + ")"
    }
}
