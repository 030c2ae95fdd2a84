/*
 * A blank spacer row whose height comes from the bound data.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import android.content.Context
import android.view.ViewGroup
import app.binding.BindableConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class ListItemEmptySpace(context: Context): BindableConstraintLayout<ListItemEmptySpaceData>(context, null)  {
    override fun onDataReady(data: ListItemEmptySpaceData) {
        // New layout params are set on each bind, full width and spaceInPx tall; a value of 16
        // gives a 16 px gap, and a reused spacer takes the latest height.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, data.spaceInPx)
    }
}
