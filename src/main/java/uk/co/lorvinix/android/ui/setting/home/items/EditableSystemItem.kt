/*
 * A list row that shows a label and an editable name field. Each bind sets the row's background,
 * divider and text from its data item. When the keyboard's Done action fires, the typed text is
 * written into that item, the keyboard is hidden and focus is cleared. The same item is then
 * passed to the listener given to the constructor.
 */
package uk.co.lorvinix.android.ui.setting.home.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isGone
import app.restart.AppContextHolder
import app.binding.BindableConstraintLayout
import databinding.EditableSystemItemBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.adjustForList

class EditableSystemItem(
    context: Context,
    attributeSet: AttributeSet? = null,
    val onEditDoneListener: (EditableSystemItemData) -> Unit
) : BindableConstraintLayout<EditableSystemItemData>(context, attributeSet) {

    /**
     * Kotlin runs initializers in declaration order, so the layout must be inflated here before
     * the binding below looks up its child views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.editable_system_item, this)
    }

    private val vb = EditableSystemItemBinding.bind(this)

    init {
        adjustForList()
        // Only the name field inside the row is meant to take focus and touches; the row itself
        // takes neither.
        isFocusable = false
        isClickable = false
    }

    override fun onDataReady(data: EditableSystemItemData) {
        setBackgroundResource(data.positionData.backgroundRes)
        vb.divider.isGone = !data.positionData.divider
        vb.label.text = data.label
        vb.nameInput.setText(data.name)

        // Binding again replaces this listener, so it always writes into the most recently bound
        // item.
        vb.nameInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The text is written into the bound item itself, which is why name is a var; the
                // listener below receives that updated item.
                data.name = vb.nameInput.text.toString()

                // hide keyboard and clear focus
                val imm = AppContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(windowToken, 0)
                vb.nameInput.clearFocus()

                onEditDoneListener.invoke(data)

                // Returning true consumes Done; any other action returns false, which leaves it to
                // the default handling.
                true
            } else {
                false
            }
        }
    }
}
