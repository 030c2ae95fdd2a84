/*
 * Pairs one PermissionGroup with a softly held callback. PermissionManager builds one of these per
 * group and invokes the callback with that group after permission results arrive.
 */
package app.permission

import java.lang.ref.SoftReference

class PendingPermissionRequest(val permission: PermissionGroup, val action: SoftReference<(PermissionGroup) -> Unit>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingPermissionRequest) return false

        if (this.permission != other.permission) return false
        // SoftReference does not override equals, so two requests match only when they share the
        // same reference object, not merely the same lambda.
        if (this.action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.permission.permissions.hashCode()
        result = result * 31 + this.action.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionPendingRequest(permission=" + this.permission + ", action=" + this.action + ")"
    }
}
