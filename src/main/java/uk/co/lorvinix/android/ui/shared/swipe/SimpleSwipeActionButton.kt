/*
 * Draws one swipe action as a colored rectangle with centered white text, and keeps the last drawn
 * rectangle and position so that a tap inside it calls clickListener with that position.
 */
package uk.co.lorvinix.android.ui.shared.swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.content.res.ResourcesCompat
import uk.co.lorvinix.android.R
import app.ui.util.DensityUtils

class SimpleSwipeActionButton(
    private val context: Context,
    private val text: String,
    override val width: Int,
    private val color: Int,
    private val clickListener: (pos: Int) -> Unit
) : SwipeActionDrawable {

    private var clickRegion: RectF? = null
    private var pos: Int =0

    override fun onClick(x: Float, y: Float): Boolean {

        // Before the first draw clickRegion is null and no tap hits.
        if (clickRegion != null && clickRegion!!.contains(x, y)) {
            clickListener(pos)
            return true
        }
        return false
    }

    override fun onDraw(c: Canvas, rect: RectF, pos: Int) {
        val p = Paint()
        p.color = color
        c.drawRect(rect, p)

        val paint = Paint()
        paint.color = Color.WHITE
        paint.textSize = DensityUtils.dpToPx(14).toFloat()
        paint.textAlign = Paint.Align.LEFT
        paint.isAntiAlias = true
        paint.isSubpixelText = true
        paint.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)

        val r = Rect()
        val cHeight = rect.height()
        paint.getTextBounds(text, 0, text.length, r)
        // Center the text inside the button
        val x = rect.width() / 2f - r.width() / 2f - r.left
        // E.g. a rect 100 high with text bounds top -10 and bottom 3 gives baseline 53.5, so the
        // glyphs span 43.5 to 56.5, centered at 50.
        val y = r.height() / 2f + cHeight / 2f - r.bottom
        c.drawText(text, rect.left + x, rect.top + y, paint)

        // Size comes from the rect the caller passes, not from width; the hit area follows the
        // latest draw.
        clickRegion = rect
        this.pos = pos
    }
}
