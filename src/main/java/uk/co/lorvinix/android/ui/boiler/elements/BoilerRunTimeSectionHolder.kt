/*
 * Hosts a nested list for one run-time section. The holder inflates a layout that holds a
 * RecyclerView and installs an adapter that builds a row view for each run-time item. Section data
 * then arrives through onDataReady.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import app.binding.ConstraintViewHolder
import app.binding.MultiTypeAdapter
import ui.binding.BoilerRunTimeListBinding

class BoilerRunTimeSectionHolder @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null): BindableConstraintLayout<BoilerRunTimeSectionData>(context, attributeSet) {

    /**
     * Inflated with this view as the parent, so the list views belong to this holder from the
     * start.
     */
    private val vb = BoilerRunTimeListBinding.inflate(LayoutInflater.from(context), this)

    init {
        vb.rvDetails.adapter = MultiTypeAdapter().apply {
            // Each BoilerRunTimeSectionItemData subclass is shown by a new
            // BoilerRunTimeSectionItem, built from the parent's context.
            addViewHolderFactory<BoilerRunTimeSectionItemData> { parent -> ConstraintViewHolder(BoilerRunTimeSectionItem(parent.context)) }
        }
    }

    override fun onDataReady(data: BoilerRunTimeSectionData) {
        // Returns early if the list has no MultiTypeAdapter, for example if another adapter
        // replaced the one set in init.
        val adapter = vb.rvDetails.adapter as? MultiTypeAdapter ?: return
        when(data) {

        }
    }

}
