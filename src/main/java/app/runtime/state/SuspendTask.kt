/*
 * Suspending callable whose kind picks one of several small bodies: kinds 0, 1 and 3 return a
 * Boolean test on the argument, and the others return Unit.
 */
package app.runtime.state

import android.os.Build
import android.util.Log
import paging.PagingEvent
import phases.Phase
import scrolling.DragReceiver
import status.PendingState
import status.ResultState

/** Shared suspending one-argument lambda; [kind] selects the body. */
class SuspendTask(private val kind: Int) : suspend (Any?) -> Any? {

    /**
     * Any kind outside 0 to 4 falls through to the else branch, which drags by zero. An argument
     * of the wrong type fails with ClassCastException.
     */
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        0 -> value as RecomposerState == RecomposerState.ShutDown
        1 -> value as ResultState !is PendingState
        2 -> {
            value as String
            Unit
        }
        3 -> value as Phase != Phase.START
        4 -> {
            val event = value as PagingEvent
            // The message is built only when verbose logging is enabled for the Paging tag.
            if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                // the message is built but not written anywhere
                @Suppress("UNUSED_VARIABLE")
                val message = "Sent $event"
            }
            Unit
        }
        else -> {
            (value as DragReceiver).dragBy(0.0f)
            Unit
        }
    }
}
