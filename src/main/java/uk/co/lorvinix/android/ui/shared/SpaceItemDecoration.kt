/*
 * Adds vertical gaps between RecyclerView items: edgeSpace above the first item and below the
 * last, and itemsSpace below every other item.
 */
package uk.co.lorvinix.android.ui.shared

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val itemsSpace: Int = 0, private val edgeSpace: Int = 0) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A position of -1 means the view has no adapter position, so outRect is left unchanged.
        if (position == -1) return

        val lastIndex = state.itemCount - 1

        // With a single item, position 0 matches first, so that item gets itemsSpace below it, not
        // edgeSpace.
        when (position) {
            0 -> outRect.set(0, edgeSpace, 0, itemsSpace)
            lastIndex -> outRect.set(0, 0, 0, edgeSpace)
            else -> outRect.set(0, 0, 0, itemsSpace)
        }
    }
}
