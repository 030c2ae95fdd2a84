package app.callbacks

import android.window.BackEvent
import anchors.ProgressEasing
import animatable.FloatAnimation
import coroutines.TaskScope

// Feeds the eased progress of a back event into the animation.
// Both kinds run the same body.
class BackProgressCollector(
    val animation: FloatAnimation,
    val event: BackEvent,
    val kind: Int,
) : suspend (TaskScope) -> Unit {

    /**
     * The raw back progress is never passed on; the animation only ever receives the value after
     * the default easing curve.
     */
    override suspend fun invoke(scope: TaskScope) {
        when (kind) {
            0 -> {
                val progress = event.progress
                animation.update(ProgressEasing.Default.transform(progress))
            }

            else -> {
                val progress = event.progress
                animation.update(ProgressEasing.Default.transform(progress))
            }
        }
    }
}
