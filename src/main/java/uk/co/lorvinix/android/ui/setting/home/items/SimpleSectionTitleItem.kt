/*
 * A list row that shows a single section title. It inflates its layout and applies list styling
 * once at construction, then sets the text on each bind.
 */
package uk.co.lorvinix.android.ui.setting.home.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import ui.binding.SimpleSectionTitleBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.adjustForList

class SimpleSectionTitleItem(
    context: Context,
    attributeSet: AttributeSet? = null
) : BindableConstraintLayout<SimpleSectionTitle>(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.simple_section_title, this)
    }

    /**
     * This must come after the inflate block above, because binding needs the inflated child
     * views.
     */
    private val vb = SimpleSectionTitleBinding.bind(this)

    init {
        adjustForList()
    }

    override fun onDataReady(data: SimpleSectionTitle) {
        // The binding's title view is nullable, so when it is absent the bind does nothing.
        vb.title?.text = data.title
    }
}
