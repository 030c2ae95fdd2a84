/*
 * A list-row view that inflates a button layout into itself and shows a BottomSheetButtonData. The
 * label is set in onDataReady, and click listeners are attached to the inner button instead of the
 * container.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import ui.binding.ButtonBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.adjustForList

class BottomSheetActionButton(
    context: Context, attributeSet: AttributeSet? = null
) : BindableConstraintLayout<BottomSheetButtonData>(context, attributeSet) {

    private val binding: ButtonBinding

    init {
        // Inflating with attachToRoot false and then calling addView lets the binding take the
        // inflated root view itself.
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_button_with_text, this, false)
        addView(view)
        binding = ButtonBinding.bind(view)
        adjustForList()
    }

    override fun onDataReady(data: BottomSheetButtonData) {
        binding.button?.text = data.text(context)
    }

    /**
     * Clicks on the container outside the button are never delivered, and if the layout has no
     * button the listener is dropped.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.button?.setOnClickListener(listener)
    }
}
