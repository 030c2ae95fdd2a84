package uk.co.lorvinix.android.ui.boiler.elements

import android.content.Context
import android.view.ViewGroup
import app.binding.BindableConstraintLayout
import r3.a0_2

class ListItemEmptySpace(context: Context): BindableConstraintLayout<ListItemEmptySpaceData>(context, null)  {
    override fun onDataReady(data: ListItemEmptySpaceData) {
        // Rebuilt from MATCH_PARENT and spaceInPx on each bind, so reused spacers resize.
        layoutParams = a0_2(ViewGroup.LayoutParams.MATCH_PARENT, data.spaceInPx)
    }
}
