/*
 * Shows a title and a switch as a list row bound to SimpleSwitchListItemData. A tap anywhere on
 * the row flips the switch and reports the new state through onChecked.
 */
package uk.co.lorvinix.android.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.binding.BindableConstraintLayout
import databinding.SimpleSwitchListItemBinding

class SimpleSwitchListItem(
    context: Context, attributeSet: AttributeSet?
) : BindableConstraintLayout<SimpleSwitchListItemData>(context, attributeSet), View.OnClickListener {

    var vb: SimpleSwitchListItemBinding
    var onChecked: ((isChecked: Boolean) -> Unit)? = null

    init {
        vb = SimpleSwitchListItemBinding.inflate(LayoutInflater.from(context), this, true)

        adjustForList()
        // The switch itself takes no focus or clicks, so every toggle goes through the row's
        // onClick.
        vb.switch.isFocusable = false
        vb.switch.isClickable = false
        setOnClickListener(this)
    }

    fun setSwitchState(state: Boolean) {
        vb.switch.isChecked = state
    }

    override fun onClick(it: View?) {
        vb.switch.isChecked = !vb.switch.isChecked
        onChecked?.invoke(vb.switch.isChecked)
    }

    /**
     * Binding sets the switch through setSwitchState, which does not call onChecked, so only taps
     * reach the callback.
     */
    override fun onDataReady(data: SimpleSwitchListItemData) {
        // set background - position related
        setBackgroundResource(data.positionData.backgroundRes)

        vb.divider.isVisible = data.positionData.divider

        // title
        vb.title.text = data.title
        // set switch state
        setSwitchState(data.isActive)


        // The title and the switch get separate descriptions built from the same data, with
        // different suffixes.
        vb.title.contentDescription = data.contentDescriptionData + "Label"
        vb.switch.contentDescription = data.contentDescriptionData + "Switch"
    }
}
