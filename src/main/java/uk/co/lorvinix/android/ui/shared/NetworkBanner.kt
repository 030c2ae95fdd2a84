/*
 * Shows a coloured banner when connectivity changes, slides it down into place, and lets the user
 * dismiss it with the close icon or an upward swipe. setConnected sets the message, icon and
 * colour, then show decides whether to schedule the entry animation from shared state: the current
 * state, the state last shown, and any pending runnable. Losing the connection waits five seconds
 * before showing, while regaining it shows at once, so a drop that recovers within the delay never
 * appears.
 */
package uk.co.lorvinix.android.ui.shared

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.NetworkBannerBinding
import kotlin.math.abs
import uk.co.lorvinix.android.R

class NetworkBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val vb = NetworkBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The state the banner last finished showing, compared with connected to skip repeat banners.
     */
    private var wasConnected: Boolean = true
    private var showBannerRunnable: Runnable? = null
    private var connected: Boolean = true
    private var startY = 0F

    init {
        layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }

        vb.cardView.layoutTransition?.setAnimateParentHierarchy(false)

        vb.ivClose.setOnClickListener {
            smoothHide()
        }

        // Starts gone with nothing pending, so the first change away from connected is what brings
        // it up.
        hide()

    }
   private fun hide() {
        visibility = GONE
        removeCallbacks()
    }

    fun getConnected(): Boolean = connected

    fun setConnected(value: Boolean) {
        connected = value
        if (value) {
            vb.tvMessage.setText(R.string.network_banner_back_online)
            vb.ivClose.setImageResource(R.drawable.ic_banner_close_green)
            vb.cardView.setCardBackgroundColor(context.getColor(R.color.GreenLight))
        } else {
            vb.tvMessage.setText(R.string.network_banner_offline)
            vb.ivClose.setImageResource(R.drawable.ic_banner_close_red)
            vb.cardView.setCardBackgroundColor(context.getColor(R.color.RedLight))
        }

        show()
    }
    private fun show() {

        //If already shown just change color
        if (visibility == VISIBLE) {
            wasConnected = connected
            return
        }

        //same state so do nothing
        if (wasConnected == connected) {
            removeCallbacks()
            return
        }

        //no state change and there was already a runnable to change the state, return
        if (showBannerRunnable != null) {
            return
        }

        removeCallbacks()
        val runnable = Runnable {
            // Starts 500 px above its resting place, faded by that offset, then animates down to
            // full opacity.
            adjustViewPosition(-500F)
            visibility = VISIBLE
            animate().translationY(0f)
                .alpha(1f).withEndAction {
                    wasConnected = connected
                    removeCallbacks()
                }.start()
        }
        postDelayed(runnable, if (connected) 0L else 5000L)
        showBannerRunnable = runnable

    }

    internal fun removeCallbacks() {
        // The view removes the runnable whether or not it is attached.
        showBannerRunnable?.let { removeCallbacks(it) }
        // Clearing the field lets show schedule again after a cancel or a finished animation.
        showBannerRunnable = null
    }

    private fun smoothHide() {
        removeCallbacks()

        animate().translationY(-500f)
            .alpha(0f).setStartDelay(0L).withEndAction {
                visibility = GONE
            }.start()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val handled = super.onTouchEvent(event)
        when (event?.action) {

            MotionEvent.ACTION_DOWN -> {
                animate().cancel() // Stop any ongoing animation when touch starts
                startY = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Adds the finger's travel since ACTION_DOWN to the current offset, and capping at
                // zero stops the banner being dragged below its resting place.
                val viewY = event.y - startY + translationY
                adjustViewPosition(viewY.coerceAtMost(0f))
                return true
            }

            MotionEvent.ACTION_UP -> {
                startY = 0F
                // For example, with a height of 120 an upward drag past 84 px hides the banner,
                // while a shorter one springs back.
                if (abs(translationY) > 0.7f * height) {
                    // If swiped more than 70%, hide the view
                    smoothHide()
                } else {
                    // Otherwise, reset the view's position
                    resetPosition()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                resetPosition()
                startY = 0F
                return true
            }
        }

        return handled
    }

    private fun adjustViewPosition(desiredY: Float) {
        translationY = desiredY
        // Before layout the height is zero, so alpha stays 1; otherwise, for example, an offset of
        // -60 on a height of 120 gives alpha 0.5.
        val currentHeight = height.takeIf { it > 0 }
        val alphaDiff = currentHeight?.let { hhh ->
            abs(desiredY) / hhh
        } ?: 0f
        alpha = 1 - alphaDiff
    }

    private fun resetPosition() {
        animate().translationY(0f)
            .alpha(1f).setStartDelay(0L).withEndAction {

            }.start()
    }
}
