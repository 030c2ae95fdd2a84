/*
 * Provides a bottom sheet row holding a text input inflated from bottom_sheet_search_item. When
 * data is bound the field shows the data's content. Each edit writes the text back into the bound
 * data and reports it to onTextChanged, which the dialog uses to filter the list again.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import app.binding.BindableConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.adjustForList
import androidx.viewbinding.ViewBindings
import ui.binding.TextInputBinding

class BottomSheetSearchItem(
    context: Context,
    attrs: AttributeSet? = null,
) : BindableConstraintLayout<BottomSheetSearchItemData>(context, attrs) {

    private val binding: TextInputBinding

    var onTextChanged: ((String) -> Unit)? = null


    override fun onDataReady(data: BottomSheetSearchItemData) {
        // setText also fires the text listener added in init, so binding writes the content back
        // and calls onTextChanged.
        binding.inputLayout?.editText?.setText(data.content)
    }

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.bottom_sheet_search_item,
            this,
            false
        ).apply {
            // The layout is inflated with attachToRoot false and then added by hand, so the
            // returned view is the layout root, which the ConstraintLayout cast below expects.
            addView(this)
        }

        binding = TextInputBinding(
            view as ConstraintLayout,
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.inputLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.inputLayout)
                ),
        )
        adjustForList()

        binding.inputLayout?.editText?.addTextChangedListener {
            // Null text becomes an empty string, and the bound data is updated before the callback
            // so it already holds the current query.
            mData?.content = it?.toString() ?: ""
            onTextChanged?.invoke(it?.toString() ?: "")
        }
    }
}
