/*
 * Decides which permission groups still need to be requested and calls their callbacks once
 * results arrive. init fills knownPermissions from the Manifest.permission constants.
 * partitionByGrant grades every entry against that set and the activity's current grants, then
 * splits the groups into granted and pending lists. onRequestPermissionsResult writes the result
 * codes into entry states and empties pendingRequests, running each callback. States are changed
 * in place, so callers holding the same entries see the updates.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MenuItem
import app.compat.activity.ActivityPermissions
import app.compat.content.ContextPermissions
import app.lifecycle.LifecycleCallback
import unnamed.LogHolder

class PermissionManager : LifecycleCallback {

    /**
     * Volatile covers only replacement of the list reference. The ArrayList itself is iterated and
     * shrunk inside synchronized(this).
     */
    @Volatile var pendingRequests = arrayListOf<PendingPermissionRequest>()

    val knownPermissions = HashSet<String>(1)

    init {
        synchronized(this) {
            // Reflection over the public fields of Manifest.permission collects each permission
            // constant. Names outside this set are later marked NOT_FOUND without being checked.
            val iterator = Manifest.permission::class.java.fields.iterator()
            while (iterator.hasNext()) {
                val field = iterator.next()
                try {
                    // The fields are static, so Field.get ignores its receiver argument and
                    // returns the constant's value. A field that cannot be read is logged and
                    // skipped.
                    knownPermissions.add(field[""].toString())
                } catch (ex: IllegalAccessException) {
                    val args = arrayOf<Any?>(ex)
                    LogHolder.logger.log(null, "Could not access field", *args)
                }
            }
        }
    }

    fun partitionByGrant(activity: Activity, requests: ArrayList<PermissionRequest>): Pair<ArrayList<PendingPermissionRequest>, ArrayList<PendingPermissionRequest>> {
        val pendingRequests = arrayListOf<PendingPermissionRequest>()
        val grantedRequests = arrayListOf<PendingPermissionRequest>()

        var requestIndex = 0
        val requestCount = requests.size

        while (requestIndex < requestCount) {
            val request = requests[requestIndex++]
            val groups = request.permissions
            val action = request.action
            var groupIndex = 0
            val groupSize = groups.size

            outerLoop@ while (groupIndex < groupSize) {
                val group = groups[groupIndex++]
                val entries = group.permissions
                val entryIterator = entries.iterator()

                while (entryIterator.hasNext()) {
                    val entry = entryIterator.next()
                    val permission = entry.permission

                    when {
                        // The branches run in order: an unknown name never reaches
                        // checkPermission, and a granted permission never reaches the rationale
                        // check.
                        !knownPermissions.contains(permission) -> {
                            entry.state = PermissionState.NOT_FOUND
                        }
                        // 0 is the value of PackageManager.PERMISSION_GRANTED.
                        ContextPermissions.checkPermission(activity, permission) == 0 -> {
                            entry.state = PermissionState.GRANTED
                        }
                        ActivityPermissions.shouldShowRationale(activity, permission) -> {
                            entry.state = PermissionState.DENIED_RATIONALE
                        }
                        else -> {
                            entry.state = PermissionState.DENIED
                        }
                    }
                }
                // Groups still missing a known permission must be requested
                if (group.permissions.any { it.state != PermissionState.GRANTED && it.state != PermissionState.NOT_FOUND }) {
                    pendingRequests.add(PendingPermissionRequest(group, action))
                    continue@outerLoop
                }
                // Example: a group holding one unknown name and one granted permission has no
                // DENIED or DENIED_RATIONALE entry, so it counts as granted.
                grantedRequests.add(PendingPermissionRequest(group, action))
            }
        }

        // The first element is the granted list and the second is the pending list.
        return Pair(grantedRequests, pendingRequests)
    }

    override fun isActive() = false
    override fun onActivityResult(activity: Int, result: Int, data: Intent?) {}

    override fun onOptionsItemSelected(item: MenuItem) = false

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        synchronized(this) {
            // Taking the shorter array keeps indexing in range. For example, 3 permissions with 2
            // results give length 2, and the third permission is ignored.
            val length = if (permissions.size < grantResults.size) permissions.size else grantResults.size
            synchronized(this) {
                val iterator = pendingRequests.iterator()
                while (iterator.hasNext()) {
                    val pendingRequest = iterator.next()

                    for (i in 0 until length) {
                        val permission = permissions[i]
                        for (entry in pendingRequest.permission.permissions) {
                            if (entry.permission == permission) {
                                val grantResult = grantResults[i]
                                val newState =
                                    when (grantResult) {
                                        PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
                                        // A denial keeps DENIED_RATIONALE if that state was
                                        // already set and otherwise becomes DENIED. Any other
                                        // result code maps to NOT_FOUND.
                                        PackageManager.PERMISSION_DENIED -> if (entry.state == PermissionState.DENIED_RATIONALE) PermissionState.DENIED_RATIONALE else PermissionState.DENIED
                                        else -> PermissionState.NOT_FOUND
                                    }

                                entry.state = newState
                            }
                        }
                    }

                    // Every pending request is removed and answered on each call, whether or not
                    // its permissions appear in the arrays and regardless of requestCode.
                    iterator.remove()

                    // If the soft reference has been cleared, the callback is skipped but the
                    // request stays removed. Callbacks run while this object's lock is held.
                    val action = pendingRequest.action.get()
                    if (action != null) {
                        action.invoke(pendingRequest.permission)
                    }
                }
            }
        }
    }

    companion object {
        var instance: PermissionManager? = null
    }
}
