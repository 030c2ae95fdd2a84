/*
 * Flexbox layout manager for the dashboard cards that turns any incoming layout params into
 * Flexbox params and then resets their flex settings to one fixed set of values.
 */
package uk.co.lorvinix.android.ui.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Flexbox layout manager that builds its layout params from any [ViewGroup.LayoutParams]
 * with default flex attributes.
 */
class SafeFlexboxLayoutManager : FlexboxLayoutManager {
    constructor(context: Context) : super(context)

    /**
     * RecyclerView uses this four-argument form when the layout manager is named in XML.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Any flex values carried in by lp are overwritten, so with grow 0 and shrink 1 an item may
     * shrink to fit its line but never stretches into spare space.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams = FlexboxLayoutManager.LayoutParams(lp).apply {
        flexGrow = 0f
        flexShrink = 1f
        alignSelf = -1
        flexBasisPercent = -1f
        maxWidth = 0xFFFFFF
        maxHeight = 0xFFFFFF
    }
}
