package uk.co.lorvinix.android.ui.compose.helpers

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import uk.co.lorvinix.android.utils.logd

/**
 * Intercepts all gestures on its area and re-dispatches the captured motion events to its view.
 * A pointer change is consumed as long as [consumeDragEvent] has returned true for every change
 * of the current gesture so far.
 */
suspend fun PointerInputScope.interceptAndForwardAllGestures(
    view: View,
    onTouchGestureDone: (() -> Unit)?,
    consumeDragEvent: (PointerInputChange) -> Boolean,
) {
    // Pointer positions are local to this node, which the view fills, so they are passed on as
    // they are.
    awaitEachGesture {
        val down = awaitFirstDown()
        val downTime = SystemClock.uptimeMillis()
        val offset = down.position

        // Start by creating a down event and pass it on immediately
        val downEvent = MotionEvent.obtain(
            downTime, downTime, ACTION_DOWN,
            offset.x, offset.y, 0
        )
        downEvent.source = InputDevice.SOURCE_TOUCHSCREEN
        view.dispatchTouchEvent(downEvent)
        // The down event is dispatched synchronously, so it is returned to the pool before the
        // next event is built.
        downEvent.recycle()
        logd("intercepted down event at ${offset.x}, ${offset.y}")

        var lastOffset = offset
        // Stays true only while every change so far was accepted by consumeDragEvent
        var lastTouchEventLockDelegate: Boolean = true

        // Runs at least once. The release change also goes through here as an ACTION_MOVE before
        // the ACTION_UP below.
        do {
            val pointerEvent = awaitPointerEvent()
            pointerEvent.changes.forEach { t ->
                // Post intercepted event to the view
                val time = SystemClock.uptimeMillis()
                val position = t.position
                val event = MotionEvent.obtain(
                    downTime, time, ACTION_MOVE,
                    position.x, position.y, 0
                )
                event.source = InputDevice.SOURCE_TOUCHSCREEN
                view.dispatchTouchEvent(event)
                event.recycle()
                lastOffset = position
                // Short-circuit: after the first rejection, consumeDragEvent is not called again
                // for the rest of this gesture.
                lastTouchEventLockDelegate =
                    lastTouchEventLockDelegate && consumeDragEvent(t)
                if (lastTouchEventLockDelegate) {
                    t.consume()
                }
                logd("intercepted pointer movement at ${position.x}, ${position.y}")
            }
        } while (pointerEvent.changes.any { it.pressed })

        // The up event is placed at the last position forwarded.
        val upEvent = MotionEvent.obtain(
            downTime, SystemClock.uptimeMillis(), ACTION_UP,
            lastOffset.x, lastOffset.y, 0
        )
        upEvent.source = InputDevice.SOURCE_TOUCHSCREEN
        view.dispatchTouchEvent(upEvent)
        upEvent.recycle()
        logd("intercepted up event at ${lastOffset.x}, ${lastOffset.y}")
        // Runs once per gesture, after the up event was dispatched; null skips it.
        onTouchGestureDone?.invoke()
    }
}
