/*
 * Base fragment that forwards back presses, activity results and permission results to a volatile
 * list of weakly held callbacks. onDestroyView clears every reference and resets the list to
 * empty. Several overrides are final, so subclasses cannot change this routing.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.lifecycle.LifecycleCallback
import app.permission.ActivityHolder

import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
open class BaseFragment : Fragment(),
    ActivityHolder,
    LifecycleCallback {

    /**
     * Weak references let callbacks be garbage-collected without unregistering; each forwarding
     * loop skips any reference that has already been cleared.
     */
    @Volatile
    private var listeners: List<WeakReference<LifecycleCallback>> = emptyList()

    /**
     * Asks callbacks in list order and stops at the first that returns true; returns false when
     * the list is empty or no callback consumes the press.
     */
    final override fun handleBackPressed(): Boolean {
        for (reference in listeners) {
            reference.get()?.let {
                if (it.handleBackPressed()) return true
            }
        }
        return false
    }

    /**
     * Calls super first, then delivers the result to every live callback; no callback can stop
     * delivery to the rest.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (reference in listeners) {
            reference.get()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroyView() {
        // Reads the volatile field once, so both passes and the reset work on the same list
        // snapshot.
        val listeners1 = listeners
        listeners1.forEach { it.get() }
        listeners1.forEach { it.clear() }
        listeners = emptyList()
        super.onDestroyView()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // As with activity results, super runs first and then every live callback gets the same
        // arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (reference in listeners) {
            reference.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
