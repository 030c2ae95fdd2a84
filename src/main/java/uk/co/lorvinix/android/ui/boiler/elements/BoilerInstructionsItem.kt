/*
 * Shows the boiler instructions row by inflating a fixed layout; binding its data changes no view,
 * so every instance looks the same.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import android.content.Context
import android.util.AttributeSet
import app.binding.BindableConstraintLayout
import uk.co.lorvinix.android.R

class BoilerInstructionsItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null): BindableConstraintLayout<BoilerInstructionsItemData>(context, attributeSet) {
    init {
        setConstraintView(R.layout.boiler_details_instructions)
        // Set once at construction and never changed by binding, so every instance carries the
        // same description.
        contentDescription = "instructionsManualButton"
    }

    override fun onDataReady(data: BoilerInstructionsItemData) {

    }
}
