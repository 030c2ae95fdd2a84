/*
 * Placeholder card shown while system data loads. It inflates the loading layout straight into
 * itself and takes the same Flexbox basis and width-driven height as the real temperature card, so
 * the placeholders fill the grid the same way.
 */
package uk.co.lorvinix.android.ui.dashboard.elements

import app.binding.BindableConstraintLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.dashboard.SystemCardItemLoadingData

class SystemCardLoadingItem(context: Context, attributeSet: AttributeSet? = null) : BindableConstraintLayout<SystemCardItemLoadingData>(context, attributeSet) {

    init {
        // Attached directly; no binding is kept because nothing is updated later.
        LayoutInflater.from(context).inflate(R.layout.item_system_card_loading, this, true)

        val flexParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            flexBasisPercent = 1f / context.resources.getInteger(R.integer.system_card_span)
        }
        rootView.layoutParams = flexParams

    }

    /**
     * The loading data carries nothing to display.
     */
    override fun onDataReady(data: SystemCardItemLoadingData) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the same sizing rule as CircuitTempItemVH so that swapping in the real cards does
        // not change the row heights.
        super.onMeasure(widthMeasureSpec, uk.co.lorvinix.android.ui.dashboard.elements.heightMeasureSpec(widthMeasureSpec))
    }
}
