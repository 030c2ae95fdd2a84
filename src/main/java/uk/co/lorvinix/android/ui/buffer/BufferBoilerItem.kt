/*
 * Shows one title, name and value row in a list: the binding is inflated once when the view is
 * built, and each onDataReady call copies the bound data into the views.
 */
package uk.co.lorvinix.android.ui.buffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import uk.co.lorvinix.android.ui.shared.adjustForList

class BufferBoilerItem(
    context: Context,
    attributeSet: AttributeSet? = null
) : BindableConstraintLayout<BufferBoilerItemData>(
    context,
    attributeSet
) {

    private val vb = ui.binding.BufferBoilerItemBinding.inflate(
        LayoutInflater.from(context), this, false
    ).apply {
        // The binding was inflated with attachToRoot false, so its root joins this layout only
        // here.
        addView(root)
        this@BufferBoilerItem.adjustForList()
    }

    override fun onDataReady(data: BufferBoilerItemData) {
        vb.title.text = data.title
        vb.name.text = data.name
        vb.value.text = data.value
        vb.title.contentDescription = data.contentDescriptionData.valueContentDescription
    }
}
