package app.callbacks

import android.view.Choreographer

// Kinds 0..3 do nothing; kind 4 returns the Choreographer of the calling thread.
class ChoreographerFrameCollector(
    val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {

            4 -> {
                // getInstance is per thread and throws when the calling thread has no Looper.
                Choreographer.getInstance()
            }

            else -> Unit
        }
    }
}
