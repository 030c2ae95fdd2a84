/*
 * Turns a left swipe on a RecyclerView item into a partial reveal of action buttons rather than a
 * dismissal. While an item is dragged, onChildDraw asks the subclass for its buttons, caches them
 * by position, scales the drag so it stops at their total width and paints them. onSwiped then
 * adopts the cached buttons for that position and sets the swipe threshold. A touch listener on
 * the list sends taps in the revealed strip to the buttons through a gesture detector, and a touch
 * above or below the open item queues it for restore via notifyItemChanged. Unless multiple swipes
 * are allowed, opening one item restores the one before.
 */
package uk.co.lorvinix.android.ui.shared.swipe

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

abstract class PartialSwipeCallback(
    context: Context,
    private val recyclerView: RecyclerView,
    private val allowMultipleSwipe: Boolean
): ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Adapter position of the open item, or negative when none is open.
     */
    private var swipedPos = -1
    /**
     * Replaced on each swipe by half the buttons' total width as a fraction of the item width. For
     * example, buttons of 120 and 80 on a 400-wide item give 0.25.
     */
    private var swipeThreshold = 0.5f
    private var buttons = mutableListOf<SwipeActionDrawable>()
    /**
     * Buttons built while drawing, keyed by position; emptied on every accepted swipe.
     */
    private val buttonsBuffer: MutableMap<Int, MutableList<SwipeActionDrawable>> = HashMap()

    // Holds each position at most once
    private val recoverQueue: Queue<Int> = object: LinkedList<Int>() {
        override val size: Int
            get() = super.size

        override fun add(element: Int): Boolean {
            return if (contains(element)) false else super.add(element)
        }
    }

    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Offers the tap to each button in turn until one reports a hit.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (button in buttons) {
                if (button.onClick(e.x, e.y))
                    break
            }
            return true
        }
    }
    private val gestureDetector = GestureDetector(context, gestureListener)

    /**
     * Set by a press inside the button strip and cleared on release, so moves in between are
     * consumed.
     */
    private val touchWithinTheUnderlay = AtomicBoolean(false)

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { view, event ->
        onTouch(this, view, event)
    }

    /**
     * Replaces any touch listener already set on the list.
     */
    init {
        recyclerView.setOnTouchListener(onTouchListener)
    }

    companion object {
        // Consumes touches on the revealed buttons of the swiped item; a touch outside that item closes the swipe
        private fun onTouch(callback: PartialSwipeCallback, view: View, event: MotionEvent): Boolean {
            if (callback.swipedPos < 0) return false

            val clickedVH = callback.recyclerView.findChildViewUnder(event.x, event.y)
            val swipedFV =
                clickedVH?.let { callback.recyclerView.findContainingItemView(it)?.let { callback.recyclerView.getChildViewHolder(it) } }

            // Null when no item is under the touch, which does not stop handling.
            val isPartialSwipeEqualizationApplied = swipedFV?.let { callback.isSwipeSupported(it.adapterPosition)}
            if (isPartialSwipeEqualizationApplied == false) {
                return false
            }

            val p = Point(event.rawX.toInt(), event.rawY.toInt())
            val swipedItemView = callback.recyclerView.findViewHolderForAdapterPosition(callback.swipedPos)?.itemView

            val itemRect = Rect()
            // When the open item has no view, itemRect stays all zero, so every touch takes the
            // else branch.
            swipedItemView?.getGlobalVisibleRect(itemRect)
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                    if (itemRect.top < p.y && itemRect.bottom > p.y) {
                        callback.gestureDetector.onTouchEvent(event)
                        var dx = 0
                        for (button in callback.buttons) {
                            dx += button.width
                        }

                        // The strip just right of the item's visible right edge, as wide as all
                        // buttons together; e.g. edge 300 and buttons 120 + 80 accept 300 < x <
                        // 500.
                        if (itemRect.right < p.x && itemRect.right + dx > p.x) {
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                callback.touchWithinTheUnderlay.set(true)
                            } else if (event.action == MotionEvent.ACTION_UP) {
                                callback.touchWithinTheUnderlay.set(false)
                            }

                            if (callback.touchWithinTheUnderlay.get()) {
                                return true
                            }
                        }
                    } else {
                        // Any touch above or below the open item queues it for restore and marks
                        // none open.
                        callback.recoverQueue.add(callback.swipedPos)
                        callback.swipedPos = -1
                        if (!callback.allowMultipleSwipe) {
                            callback.recoverSwipedItem()
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * Drains the queue through notifyItemChanged, dropping negative entries such as the -1 queued
     * by a first swipe.
     */
    @Synchronized
    private fun recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            val pos = recoverQueue.poll()
            if (pos > -1)
                recyclerView.adapter!!.notifyItemChanged(pos)
        }
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    /**
     * A fling at a tenth of the default speed already counts as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return 0.1f * defaultValue
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return 5.0f * defaultValue
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        if (isSwipeSupported(viewHolder.adapterPosition)) {
            val pos = viewHolder.adapterPosition
            // Queue the previously open item unless the same one is swiped again.
            if (swipedPos != pos) recoverQueue.add(swipedPos)
            swipedPos = pos
            // Adopt the buttons drawn for this position, or none if it never drew leftward.
            if (buttonsBuffer.containsKey(swipedPos)) buttons = buttonsBuffer[swipedPos]!! else buttons.clear()
            buttonsBuffer.clear()
            var width = 0

            for (button in buttons) {
                width += button.width
            }
            // With no buttons the threshold is 0.
            swipeThreshold = 0.5f * width / viewHolder.itemView.width
            if (!allowMultipleSwipe)
                recoverSwipedItem()
        }
    }

    /**
     * Splits the revealed width -dX evenly, laying buttons right to left from the item's
     * untranslated right edge; e.g. dX -200 with two buttons gives right-100..right, then
     * right-200..right-100.
     */
    private fun drawButtons(c: Canvas, itemView: View, buffer: List<SwipeActionDrawable>, pos: Int, dX: Float) {
        var right = itemView.right.toFloat()
        val dWidth = -1 * dX / buffer.size
        for (button in buffer) {
            val left = right - dWidth
            button.onDraw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), pos)
            right = left
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        // Unsupported items skip super too, so they are never shifted.
        if (viewHolder.adapterPosition != -1 && !isSwipeSupported(viewHolder.adapterPosition)) {
            return
        }

        val pos = viewHolder.adapterPosition
        val itemView = viewHolder.itemView
        var dXUpd: Float = dX

        // A holder without an adapter position clears the open item and draws nothing.
        if (pos < 0) {
            swipedPos = pos
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dXUpd < 0) {
                // Rebuilt every frame with multiple swipe; otherwise built once per position until
                // the next swipe empties the buffer.
                val buffer: MutableList<SwipeActionDrawable> = if (allowMultipleSwipe || !buttonsBuffer.containsKey(pos)) {
                    val actionButtons: MutableList<SwipeActionDrawable> = mutableListOf()
                    instantiateUnderlayButton(viewHolder, actionButtons)
                    buttonsBuffer[pos] = actionButtons
                    actionButtons
                } else {
                    buttonsBuffer[pos]!!
                }

                // E.g. item 400 wide, buttons totalling 200: a -400 drag becomes -200, and -100
                // becomes -50.
                var width = 0
                for (button in buffer) {
                    width += button.width
                }
                // Scale the swipe so that a full swipe reveals exactly the buttons' total width
                dXUpd = dXUpd * width / itemView.width
                drawButtons(c, itemView, buffer, pos, dXUpd)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dXUpd, dY, actionState, isCurrentlyActive)
    }

    abstract fun isSwipeSupported(adapterPos: Int): Boolean

    /**
     * Fills the list with the holder's buttons; the first added is drawn rightmost.
     */
    abstract fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, swipeActionDrawableButtons: MutableList<SwipeActionDrawable>)
}
