package app.toolkit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.compat.PermissionCompat
import app.lifecycle.LifecycleCallback
import app.logging.ToolkitApp
import app.permission.ActivityHolder
import app.permission.PermissionEntry
import app.permission.PermissionGroup
import app.permission.PermissionManager
import app.permission.PermissionRequest
import app.restore.AppCompatContextListener
import app.restore.AppCompatStateProvider
import app.restore.ChangedFlags
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Random

/**
 * Callbacks are held weakly, so a delegate that is no longer referenced elsewhere is skipped
 * during dispatch.
 */
abstract class ToolkitActivity : ChangedFlags(), ActivityHolder {
    /**
     * The [Application] of the [Activity], typed as [ToolkitApp].
     *
     * Use this property instead of calling `application as ToolkitApp`.
     */
    lateinit var toolkitAppClass: ToolkitApp

    init {
        savedStateRegistry.c("androidx:appcompat", AppCompatStateProvider(this))
        addOnContextAvailableListener(AppCompatContextListener(this))
    }

    override val activity: Activity
        get() = this

    /**
     * Method which is called *after* all registered [LifecycleCallback] delegates were called.
     * Returns false by default.
     */
    open fun onBackPressedAfterDelegates(delegateIndex: Int): Boolean = false

    /**
     * Method which is called *after* all registered [LifecycleCallback] delegates were called.
     * Returns false by default.
     */
    open fun onOptionsItemSelectedAfterDelegates(item: MenuItem, delegateIndex: Int): Boolean =
        false

    /**
     * All [LifecycleCallback]s which were registered via [registerLifecycleCallback]. The
     * callbacks are called in the order of their registration.
     */
    @Volatile
    private var lifecycleCallbacks: List<WeakReference<LifecycleCallback>> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the application class is not a ToolkitApp, so every host
        // app must use one.
        toolkitAppClass = application as ToolkitApp
        // Reuses the shared PermissionManager if one exists and creates it otherwise, then
        // registers it so it receives permission results dispatched below.
        val permissionManager = PermissionManager.instance ?: PermissionManager().apply {
            PermissionManager.instance = this
        }
        registerLifecycleCallback(permissionManager)
        alive = true
    }

    /**
     * Whether the [ToolkitActivity] was created by the system and not destroyed yet.
     */
    private var alive: Boolean = true


    /**
     * Registers a [LifecycleCallback] to this activity. The callback is only held weakly.
     *
     * @param callback the callback to add
     */
    open fun registerLifecycleCallback(callback: LifecycleCallback) {
        // Copy-on-write: a new list is assigned instead of changing the current one, so a loop
        // already iterating the old list never sees the change or throws
        // ConcurrentModificationException.
        lifecycleCallbacks = lifecycleCallbacks.toMutableList().apply { add(WeakReference(callback)) }
    }

    override fun onDestroy() {
        // Cleared before callbacks are dropped, so it is already false while teardown runs.
        alive = false

        // Dereference every callback; nothing further is done with them
        for (callback in lifecycleCallbacks)
            callback.get()

        // Kill all callbacks
        for (callback in lifecycleCallbacks)
            callback.clear()
        // Replaces the list so late calls after destruction find no delegates.
        lifecycleCallbacks = listOf()

        // Called last, after all delegate references are cleared.
        super.onDestroy()
    }

    @Deprecated("This code reacts on the pressing of the back button which is deprecated behavior")
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        if (lifecycleCallbacks.isNotEmpty()) {
            // The first delegate that returns true consumes the press. Later delegates and the
            // default handling are skipped. Cleared references count as not handled.
            for (callback in lifecycleCallbacks) {
                if (callback.get()?.onBackPressed() == true)
                    return
            }
        }
        // Reached only if no delegate handled the press. The index passed is always 0.
        if (!onBackPressedAfterDelegates(0))
            super.onBackPressed()
    }

    @Deprecated("This code overrides an onActivityResult() method which is deprecated behavior")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Every live delegate is called with no short-circuit, after the framework handling.
        for (callback in lifecycleCallbacks) {
            callback.get()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (lifecycleCallbacks.isNotEmpty()) {
            // Same order as back presses: the first delegate returning true wins.
            for (callback in lifecycleCallbacks) {
                if (callback.get()?.onOptionsItemSelected(item) == true)
                    return true
            }
        }
        if (!onOptionsItemSelectedAfterDelegates(item, 0))
            return false
        return true
    }

    @Deprecated("This code overrides onRequestPermissionsResult() of the activity which is deprecated behavior")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every live delegate sees every result. Each one must check requestCode itself.
        for (callback in lifecycleCallbacks) {
            callback.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Requests the given permissions through the [PermissionManager]. [action] is called with
     * each permission group once it is resolved.
     */
    open fun requestPermissions(permissions: Array<String>, action: (PermissionGroup) -> Unit) {
        val activity: Activity? = this.activity
        // one group per permission
        val request = PermissionRequest(
            permissions.map { perm ->
                PermissionGroup(PermissionEntry(perm))
            },
            SoftReference(action)
        )
        // A list of one request, so the manager can partition it like a batch.
        val requests = mutableListOf(request)

        val pm = PermissionManager.instance ?: PermissionManager().also { PermissionManager.instance = it }
        // Locks the shared manager so concurrent calls do not interleave edits to pendingRequests.
        kotlin.synchronized(pm) {
            if (activity != null) {
                val (preRequested, requested) = pm.partitionByGrant(activity, requests)

                // Reached when the partition yields nothing. This also drops requests still
                // pending from earlier calls.
                if (preRequested.isEmpty() && requested.isEmpty()) {
                    // nothing is pre-requested or requested, so the pending requests are cleared
                    pm.pendingRequests.clear()

                } else {
                    // if the callback was pre-requested, we can immediately call it
                    // because there might be pending requests, we will filter this request out of the pending requests
                    preRequested.forEach {
                        // The action is held only softly and may have been collected. In that case
                        // the group is resolved without a callback.
                        val action = it.callback.get()

                        action?.invoke(it.group)
                        pm.pendingRequests.remove(it)
                    }

                    // if not all requests were directly resolved, we need to request the other permissions
                    if (requested.isNotEmpty()) {
                        // Two groups naming the same permission are asked for once, e.g. [CAMERA,
                        // CAMERA] becomes [CAMERA].
                        val requestArray = requested.flatMap { it.group.permissions }
                            .map { it.permission }
                            .distinct()
                            .toTypedArray()
                        // Pending entries are stored before the system request, so a result
                        // arriving later can be matched to them.
                        pm.pendingRequests.addAll(requested)
                        // Request code is random in 1..50000, so it is never 0.
                        PermissionCompat.requestPermissions(activity, requestArray, 1 + Random().nextInt(50000))
                    }
                }
            }
        }

        // since the permissions are handled, clear the list
        requests.clear()
    } // fun requestPermissions(permissions: Array<String>, action: (PermissionGroup) -> Unit)
}
