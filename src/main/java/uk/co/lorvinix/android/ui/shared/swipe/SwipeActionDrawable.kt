/*
 * Contract for a swipe action drawn on a Canvas and hit-tested for clicks.
 */
package uk.co.lorvinix.android.ui.shared.swipe

import android.graphics.Canvas
import android.graphics.RectF

interface SwipeActionDrawable {
    val width: Int

    fun onDraw(c: Canvas, rect: RectF, pos: Int)

    fun onClick(x: Float, y: Float): Boolean
}
