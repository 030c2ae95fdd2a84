/*
 * Dashboard card showing one temperature item. On creation it inflates the card layout and binds
 * it, then gives itself Flexbox params so each card takes an equal share of a row. onDataReady
 * copies text, colour and icon flags from TempInfoItemData into the views. onMeasure ignores the
 * height offered by the parent and sets the height from the width.
 */
package uk.co.lorvinix.android.ui.dashboard.elements

import app.binding.BindableConstraintLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import binding.CircuitTempItemBinding
import com.google.android.flexbox.FlexboxLayoutManager
import uk.co.lorvinix.android.R

class CircuitTempItemVH(context: Context, attributeSet: AttributeSet? = null) : BindableConstraintLayout<TempInfoItemData>(context, attributeSet) {

    private val vb: CircuitTempItemBinding

    init {
        // Inflated without attaching and then added by hand, so the binding can be built from the
        // returned view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_system_card, this, false)
        addView(view)
        vb = CircuitTempItemBinding.bind(view)

        val flexParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // With a span of 3 the basis is 1/3, so three cards fill one Flexbox line.
            flexBasisPercent = 1f / context.resources.getInteger(R.integer.system_card_span)
        }
        // The view has no parent yet during init, so rootView is this view itself.
        rootView.layoutParams = flexParams
    }

    override fun onDataReady(data: TempInfoItemData) {
        vb.tvTemp.text = data.getValue(context)
        vb.tvLabel.text = data.tempLabel
        vb.card.setCardBackgroundColor(data.colorInt)
        vb.ivAlarm.isVisible = data.hasError
        // The icon view is hidden whenever iconRes is null, and an image is set only when one
        // exists.
        vb.ivTemp.isVisible = data.iconRes != null
        data.iconRes?.let { vb.ivTemp.setImageResource(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height becomes EXACTLY the width scaled by the shared ratio in heightMeasureSpec.
        super.onMeasure(widthMeasureSpec, uk.co.lorvinix.android.ui.dashboard.elements.heightMeasureSpec(widthMeasureSpec))
    }
}
