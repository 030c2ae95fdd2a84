/*
 * Draws one password rule as a row, with a check icon and black label when it passed and a red
 * cross and dark red label when it failed. The label text depends on which kind of rule it is.
 * Data reaches the row through onDataReady from the binding base class.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import ui.binding.PasswordGuidelineElementBinding
import uk.co.lorvinix.android.R

internal class PasswordGuidelineElement(
    context: Context, attrs: AttributeSet?
) : BindableConstraintLayout<PasswordGuidelineItemData>(context, attrs) {
    /**
     * Inflated with attach set to true, so the layout's views become children of this element as
     * it is built.
     */
    private val vb =
        PasswordGuidelineElementBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onDataReady(data: PasswordGuidelineItemData) {
        if (data.validationResult.valid) {
            vb.label.setTextColor(context.getColor(R.color.black))
            vb.icon.setImageResource(R.drawable.ic_check)
        } else {
            vb.label.setTextColor(context.getColor(R.color.red_dark))
            vb.icon.setImageResource(R.drawable.ic_red_cross)
        }

        // The when is an expression over a sealed class, so a new criterion will not compile until
        // it gets a label here. MIN_CHARACTERS needs is because it is a data class, and its count
        // goes into the length string, for example 8.
        vb.label.text = when (val c = data.validationResult.criteria) {
            is PasswordValidationCriteria.MIN_CHARACTERS -> context.getString(
                R.string.password_validation_length,
                c.minCharacterCount
            )
            PasswordValidationCriteria.MIN_CHARACTER_CASE -> context.getString(R.string.password_validation_case)
            PasswordValidationCriteria.MIN_NUMBER -> context.getString(R.string.password_validation_digit)
            PasswordValidationCriteria.MIN_SPECIAL_CHARACTER -> context.getString(R.string.password_validation_special)
            PasswordValidationCriteria.PASSWORD_MATCH -> context.getString(R.string.password_validation_match)
        }
    }
}
