/*
 * Groups PermissionEntry objects that PermissionManager checks, requests and reports back as one
 * unit. permissions is lateinit, so it must be assigned before equals, hashCode or toString is
 * called, because all three read it even when other is null.
 */
package app.permission

import android.text.TextUtils

class PermissionGroup {

    lateinit var permissions: List<PermissionEntry>

    override fun equals(other: Any?): Boolean {
        val ownPermissions = this.permissions
        if (other == null) {
            return false
        }
        if (other is PermissionGroup) {
            val otherPermissions = other.permissions
            // Lists are equal when they have the same size and each of other's entries matches an
            // own entry by name, so [CAMERA, RECORD_AUDIO] equals [RECORD_AUDIO, CAMERA], and two
            // empty lists are equal.
            if (otherPermissions.size == ownPermissions.size) {
                if (otherPermissions.isNotEmpty()) {
                    val iterator = otherPermissions.iterator()
                    while (iterator.hasNext()) {
                        val permission = iterator.next()
                        if (!ownPermissions.contains(permission)) return false
                    }
                }
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        // Only the size is shared by all equal groups, since equality ignores order and entry state.
        return this.permissions.size
    }

    override fun toString(): String {
        return TextUtils.join(";\n", this.permissions)
    }
}
