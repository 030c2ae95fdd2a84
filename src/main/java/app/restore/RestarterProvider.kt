/*
 * Supplies a saved-state Bundle in one of two modes chosen by the constructor through the kind
 * flag. The registry constructor registers itself under a fixed key as soon as it is built, and
 * saveState then writes its string set as a list. The activity constructor selects the other
 * branch, which returns a new Bundle.
 */
package app.restore

import android.os.Bundle

import app.toolkit.ToolkitActivity

import savedstate.StateProvider
import savedstate.StateRegistry

import sharedflow.BundleFactory

import state.BundleWriter

internal class RestarterProvider private constructor(
    private val holder: Any,
    private val kind: Int,
) : StateProvider {

    /**
     * Starts with an empty insertion-ordered set, so the saved list keeps the order in which names
     * were added; kind 1 selects the list branch of saveState.
     */
    constructor(registry: StateRegistry) : this(LinkedHashSet<String>(), 1) {
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    constructor(activity: ToolkitActivity) : this(activity, 0)

    /**
     * @see StateProvider.saveState
     */
    override fun saveState(): Bundle = when (kind) {
        0 -> Bundle().apply {
            val toolkitActivity = holder as ToolkitActivity
            toolkitActivity.delegate
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val classes = holder as LinkedHashSet<String>
            val local = BundleFactory.create(*emptyMap<String, Any?>().toList().toTypedArray())

            // An empty set is stored as an empty list under classes_to_restore, not left out.
            BundleWriter.putStringList(local, "classes_to_restore", classes.toList())
            local
        }
    }
}
