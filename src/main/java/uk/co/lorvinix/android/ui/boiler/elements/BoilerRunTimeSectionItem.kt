/*
 * Row view for one run-time item in the section list; it inflates its own layout into itself and
 * receives the item's data through onDataReady.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import ui.binding.BoilerRunTimeSectionItemBinding

class BoilerRunTimeSectionItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null): BindableConstraintLayout<BoilerRunTimeSectionItemData>(context, attributeSet) {
    private val vb = BoilerRunTimeSectionItemBinding.inflate(LayoutInflater.from(context), this)

    override fun onDataReady(data: BoilerRunTimeSectionItemData) {
        val title = vb.title
        when(data) {
        }
    }
}
