package constraint

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * A ConstraintSet for the mode-button rows: weights are horizontal chain weights, and parent
 * margins are the margins of the cloned layout itself inside its own parent, applied with the set.
 * A null layout clones or applies nothing.
 */
class ConstraintSetBuilder : ConstraintSet() {

    private val parentMargins = mutableMapOf<Int, Int>()

    fun cloneFrom(layout: ConstraintLayout?) {
        layout?.let { clone(it) }
    }

    fun setWeight(weight: Float, viewId: Int) {
        setHorizontalWeight(viewId, weight)
    }

    /** side is a ConstraintSet side (LEFT, RIGHT, TOP, BOTTOM, START, END); the value is in px. */
    fun setParentMargin(side: Int, value: Int) {
        parentMargins[side] = value
    }

    override fun applyTo(constraintLayout: ConstraintLayout?) {
        constraintLayout ?: return
        super.applyTo(constraintLayout)
        val params = constraintLayout.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        parentMargins.forEach { (side, value) ->
            when (side) {
                LEFT -> params.leftMargin = value
                RIGHT -> params.rightMargin = value
                TOP -> params.topMargin = value
                BOTTOM -> params.bottomMargin = value
                START -> params.marginStart = value
                END -> params.marginEnd = value
            }
        }
        constraintLayout.layoutParams = params
    }
}
