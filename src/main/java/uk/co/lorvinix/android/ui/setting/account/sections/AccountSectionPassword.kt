/*
 * Builds the account screen's password section in code and mirrors what the user types into
 * currentData. The section is a vertical LinearLayout with a title, three password rows and a
 * guideline section. Every text change rebuilds the data from the three fields and refreshes the
 * guideline rows from its validations. onDataReady pushes incoming data into the fields. The user
 * never types keepSession, so it is carried forward from whatever currentData last held.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.binding.BindableConstraintLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE
import kotlinx.coroutines.flow.MutableStateFlow
import ui.binding.TextInputDialogBinding
import uk.co.lorvinix.android.R

/**
 * Password change section of the account screen: current, new and repeated password, with the
 * guideline rows following each keystroke. currentData holds what the fields show. Built from the
 * same text_input_dialog rows as the personal section.
 */
class AccountSectionPassword(
    context: Context,
    attrs: AttributeSet?
) : BindableConstraintLayout<AccountSectionPasswordData>(context, attrs) {

    /**
     * This column is the section's only direct child and holds everything else. It must be
     * initialised before the rows, because inputRow adds to it.
     */
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val title = AppCompatTextView(context)
    /**
     * Each inputRow call appends its row to content at once, so the declaration order fixes the
     * on-screen order: current, new, confirm.
     */
    private val inputCurrentPassword = inputRow()
    private val inputNewPassword = inputRow()
    private val inputNewPasswordConfirm = inputRow()
    /**
     * The guideline section is appended in init, after the three rows, so it appears below them.
     */
    private val passwordGuidelineSection = PasswordGuidelineSection(context, null)

    /**
     * This starts as default data until onDataReady or a keystroke replaces it.
     */
    val currentData: MutableStateFlow<AccountSectionPasswordData> = MutableStateFlow(AccountSectionPasswordData())

    init {
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Index 0 puts the title above the rows that the property initialisers already added.
        content.addView(title, 0)
        content.addView(passwordGuidelineSection)
        initFields()
        // Each row is paired with a name from which its content descriptions are built; for
        // example, newPassword gives newPasswordLabel, newPasswordTextFieldLayout and
        // newPasswordEditText.
        arrayOf(
            inputCurrentPassword to "currentPassword",
            inputNewPassword to "newPassword",
            inputNewPasswordConfirm to "newPasswordConfirm"
        ).forEach { (b, n) ->
            b.hint.contentDescription = "${n}Label"
            b.inputLayout.contentDescription = "${n}TextFieldLayout"
            b.input.contentDescription = "${n}EditText"
            // The password variation masks the text, and the toggle end icon lets the user reveal
            // it.
            b.inputLayout.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            b.inputLayout.endIconMode = END_ICON_PASSWORD_TOGGLE
            // Every later text change, whether typed or set by onDataReady, goes through
            // onContentChanged.
            b.inputLayout.editText?.doAfterTextChanged { onContentChanged() }
        }
        // Only the last row hides its divider; the guideline section follows it.
        inputNewPasswordConfirm.divider.isVisible = false
    }

    /**
     * The row is inflated with attach false, so the binding gets the row root, and is then added
     * to content explicitly.
     */
    private fun inputRow(): TextInputDialogBinding =
        TextInputDialogBinding.bind(LayoutInflater.from(context).inflate(R.layout.text_input_dialog, content, false))
            .also { content.addView(it.root) }

    fun initFields() {
        title.setText(R.string.account_email_password)
        // The current and new password rows share one label; only the confirmation row has its
        // own.
        inputCurrentPassword.hint.setText(R.string.account_email_password)
        inputNewPassword.hint.setText(R.string.account_email_password)
        inputNewPasswordConfirm.hint.setText(R.string.account_email_password_confirmation)
        arrayOf(inputCurrentPassword, inputNewPassword, inputNewPasswordConfirm).forEach {
            it.inputLayout.editText?.setHint(R.string.account_email_password_empty)
        }
    }

    override fun onDataReady(data: AccountSectionPasswordData) {
        // Set first: each setText below runs onContentChanged, which keeps keepSession from here.
        currentData.value = data
        inputCurrentPassword.inputLayout.editText?.setText(data.currentPassword)
        inputNewPassword.inputLayout.editText?.setText(data.newPassword)
        inputNewPasswordConfirm.inputLayout.editText?.setText(data.newPasswordConfirm)
        // As the last step, the guidelines are set from data as passed in, after the updates
        // triggered by the fields.
        passwordGuidelineSection.setMData(PasswordGuidelineSectionData(data.validations.uiValidations))
    }

    private fun onContentChanged() {
        // The data is built only from the fields' current text; a missing EditText or text counts
        // as the empty string.
        val data = AccountSectionPasswordData(
            currentPassword = inputCurrentPassword.inputLayout.editText?.text?.toString() ?: "",
            newPassword = inputNewPassword.inputLayout.editText?.text?.toString() ?: "",
            newPasswordConfirm = inputNewPasswordConfirm.inputLayout.editText?.text?.toString() ?: "",
            keepSession = currentData.value.keepSession
        )
        // Each keystroke publishes a whole new value holding all three fields, not just the one
        // that changed.
        currentData.value = data
        passwordGuidelineSection.setMData(PasswordGuidelineSectionData(data.validations.uiValidations))
    }
}
