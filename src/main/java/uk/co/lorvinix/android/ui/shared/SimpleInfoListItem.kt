/*
 * A read-only list row that shows a title and a value from SimpleInfoListItemData, taking its
 * background, divider and accessibility descriptions from the item.
 */
package uk.co.lorvinix.android.ui.shared

import app.binding.BindableConstraintLayout
import ui.binding.GroupTextBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible

class SimpleInfoListItem constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BindableConstraintLayout<SimpleInfoListItemData>(context, attributeSet) {
    private val vb: GroupTextBinding = GroupTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        adjustForList()
        // The row takes neither focus nor clicks, so it acts only as a display.
        isFocusable = false
        isClickable = false
    }

    override fun onDataReady(data: SimpleInfoListItemData) {
        this.setBackgroundResource(data.positionData.backgroundRes)
        vb.divider?.isVisible = data.positionData.divider
        // second holds the title and first holds the content; both are optional in the binding and
        // are skipped when absent.
        vb.second?.text = data.title
        vb.first?.text = data.content
        vb.second?.contentDescription = data.contentDescription.titleContentDescription
        vb.first?.contentDescription = data.contentDescription.valueContentDescription
    }
}
