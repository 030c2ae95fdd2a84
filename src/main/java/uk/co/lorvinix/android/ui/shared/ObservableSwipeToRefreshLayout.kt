/*
 * Reports whether the user is currently pulling the refresh spinner. Touch and nested-scroll
 * callbacks write to one shared boolean state flow: it becomes true only when the spinner drawable
 * captured in addView has its arrow enabled, and it is reset to false when the gesture or scroll
 * ends. Observers read the flow through getSwipeState, which debounces it by 500 ms, so a value is
 * emitted only after it has held that long. The spinner ImageView must pass through addView before
 * any gesture, or the state can never become true.
 */
package uk.co.lorvinix.android.ui.shared

import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce

/**
 * Swipe to refresh layout which exposes a debounced swipe state, derived from the state of
 * the spinner drawable while the user touches or scrolls the layout.
 */
class ObservableSwipeToRefreshLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    /**
     * Spinner drawable captured by addView; while it is null, setProgress always writes false.
     */
    private var circleView: CircularProgressDrawable? = null
    private val state = MutableStateFlow(value = false)

    private fun setProgress() {
        // The == true comparison turns a missing drawable (null) into false.
        state.value = circleView?.arrowEnabled == true
    }

    private fun stopProgress() {
        state.value = false
    }

    override fun addView(child: View) {
        super.addView(child)
        // Any ImageView child becomes the source of the swipe state. If its drawable is not a
        // CircularProgressDrawable, the reference becomes null.
        if (child is ImageView) {
            circleView = child.drawable as? CircularProgressDrawable
        }
    }

    /**
     * Each call builds a new LiveData over the same flow; a value replaced within 500 ms is
     * dropped, e.g. true followed by false 200 ms later emits only false.
     */
    fun getSwipeState(): LiveData<Boolean> = state.debounce(timeoutMillis = 500).asLiveData()

    @Suppress("ComplexMethod")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The parent's intercept decision is taken first and returned unchanged; the state update
        // is only a side effect.
        val handled = super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> setProgress()
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> stopProgress()
        }

        return handled
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // Read after super so the arrow state reflects any spinner change this scroll made.
        setProgress()
    }

    override fun onStopNestedScroll(target: View) {
        // Cleared before the parent finishes its own end-of-scroll handling.
        stopProgress()
        super.onStopNestedScroll(target)
    }

    @Suppress("ComplexMethod")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.onTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_POINTER_DOWN -> setProgress()
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> stopProgress()
        }

        return handled
    }
}
