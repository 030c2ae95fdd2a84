/*
 * A list-row view that renders a BottomSheetActionData. It shows a leading icon, an optional
 * drawable resolved by name, the text, an icon count, and a checkbox-style end icon. Each part is
 * shown or hidden from whether its value is null. Click handling checks the bound data's clickable
 * flag when each click happens.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.view.isVisible
import app.binding.BindableConstraintLayout
import databinding.ActionItemBinding
import app.ui.util.ViewUtils
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.adjustForList
import uk.co.lorvinix.android.utils.extensions.imageTintRes

class BottomSheetActionItem(
    context: Context, attrs: AttributeSet? = null
) : BindableConstraintLayout<BottomSheetActionData>(context, attrs) {

    private val binding: ActionItemBinding

    init {
        // This inflate overload attaches the layout to this view, so the binding is made on this
        // and not on a child.
        inflate(context, R.layout.view_bottom_sheet_action_item, this)
        binding = ActionItemBinding.bind(this)
        adjustForList()
        // Resolves the theme's selectableItemBackground to a resource id so rows get the platform
        // press feedback.
        val itemBackgroundResource: Int = TypedValue().also { typedValue ->
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        }.resourceId
        setBackgroundResource(itemBackgroundResource)
    }

    /**
     * mData is read at click time, so rebinding to different data changes whether clicks pass
     * through.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // clicks on items marked as not clickable are swallowed
        super.setOnClickListener { view ->
            if (mData?.clickable == false) {
                return@setOnClickListener
            }

            listener?.onClick(view)
        }
    }

    override fun onDataReady(data: BottomSheetActionData) {
        with(binding.ivIcon) {
            // When iconRes is null the icon is only hidden; its image and tint are left as they
            // were.
            isVisible = data.iconRes != null
            data.iconRes?.let { iconRes ->
                setImageResource(iconRes)
                data.iconTint?.let { iconTint ->
                    imageTintRes(iconTint)
                } ?: run {
                    // With no tint given, the tint list is cleared so the drawable shows its own
                    // colours.
                    imageTintList = null
                }
            }
        }

        data.visualDescriptionResource(context)?.let { visualDescriptionResource ->
            ViewUtils.show(binding.ivVisualDescription)
            binding.ivVisualDescription.setImageResource(visualDescriptionResource)
        } ?: run {
            ViewUtils.hide(binding.ivVisualDescription)
        }

        binding.text.text = data.text(context)
        // The content description repeats the visible text for accessibility services.
        binding.text.contentDescription = data.text(context)

        with(binding.tvIconCount) {
            isVisible = data.iconCount != null
            // A null count renders as the string "null", but the view is hidden in that case.
            text = data.iconCount.toString()
        }

        with(binding.ivEndIcon) {
            // selected is tri-state: null hides the end icon, and true or false picks the checked
            // or empty square.
            isVisible = data.selected != null
            when (data.selected) {
                true -> setImageResource(R.drawable.ic_check_square_on)
                false -> setImageResource(R.drawable.ic_square)
                null -> Unit
            }
        }
    }
}
