/*
 * A list row that shows a titled, single-line text input, built from the text-input dialog layout
 * and given the background and divider its item's position data call for.
 */
package uk.co.lorvinix.android.ui.shared

import app.binding.BindableConstraintLayout
import ui.binding.TextInputDialogBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import uk.co.lorvinix.android.R

class SimpleEditTextListItem constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BindableConstraintLayout<SimpleEditTextListItemData>(context, attributeSet) {
    val vb: TextInputDialogBinding

    init {
        // Inflated detached and then added, so the binding is made from exactly the root this row
        // holds.
        val rootView = LayoutInflater.from(context).inflate(R.layout.text_input_dialog, this, false)

        addView(rootView)
        vb = TextInputDialogBinding.bind(rootView)
        adjustForList()
    }

    override fun onDataReady(data: SimpleEditTextListItemData) {
        this.setBackgroundResource(data.positionData.backgroundRes)
        vb.hint.text = data.title
        vb.input.hint = data.hintText
        vb.input.setSingleLine()
        // divider is nullable in the binding, so the ?. skips layouts that have none.
        vb.divider?.isVisible = data.positionData.divider
        // Together with setSingleLine, this makes the keyboard show a Done action instead of
        // inserting new lines.
        vb.input.imeOptions = EditorInfo.IME_ACTION_DONE
    }
}
