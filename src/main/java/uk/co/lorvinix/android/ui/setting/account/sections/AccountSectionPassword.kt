package uk.co.lorvinix.android.ui.setting.account.sections

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.binding.BindableConstraintLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE
import kotlinx.coroutines.flow.MutableStateFlow
import ui.binding.AccountSectionPasswordBinding
import uk.co.lorvinix.android.R

/**
 * Password change section of the account screen: current, new and repeated password, with the
 * guideline rows following each keystroke. currentData holds what the fields show.
 */
class AccountSectionPassword(
    context: Context,
    attrs: AttributeSet?
) : BindableConstraintLayout<AccountSectionPasswordData>(context, attrs) {

    private val vb: AccountSectionPasswordBinding = AccountSectionPasswordBinding.inflate(LayoutInflater.from(context), this, true)

    val currentData: MutableStateFlow<AccountSectionPasswordData> = MutableStateFlow(AccountSectionPasswordData())

    init {
        initFields()
        arrayOf(
            vb.inputCurrentPassword to "currentPassword",
            vb.inputNewPassword to "newPassword",
            vb.inputNewPasswordConfirm to "newPasswordConfirm"
        ).forEach { (b, n) ->
            b.hint.contentDescription = "${n}Label"
            b.inputLayout.contentDescription = "${n}TextFieldLayout"
            b.input.contentDescription = "${n}EditText"
            b.inputLayout.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            b.inputLayout.endIconMode = END_ICON_PASSWORD_TOGGLE
            b.inputLayout.editText?.doAfterTextChanged { onContentChanged() }
        }
        vb.inputNewPasswordConfirm.divider.isVisible = false
    }

    fun initFields() {
        vb.title.setText(R.string.account_email_password)
        vb.inputCurrentPassword.hint.setText(R.string.account_email_password)
        vb.inputNewPassword.hint.setText(R.string.account_email_password)
        vb.inputNewPasswordConfirm.hint.setText(R.string.account_email_password_confirmation)
        arrayOf(vb.inputCurrentPassword, vb.inputNewPassword, vb.inputNewPasswordConfirm).forEach {
            it.inputLayout.editText?.setHint(R.string.account_email_password_empty)
        }
    }

    override fun onDataReady(data: AccountSectionPasswordData) {
        // Set first: each setText below runs onContentChanged, which keeps keepSession from here.
        currentData.value = data
        vb.inputCurrentPassword.inputLayout.editText?.setText(data.currentPassword)
        vb.inputNewPassword.inputLayout.editText?.setText(data.newPassword)
        vb.inputNewPasswordConfirm.inputLayout.editText?.setText(data.newPasswordConfirm)
        vb.passwordGuidelineSection.setMData(PasswordGuidelineSectionData(data.validations.uiValidations))
    }

    private fun onContentChanged() {
        val data = AccountSectionPasswordData(
            currentPassword = vb.inputCurrentPassword.inputLayout.editText?.text?.toString() ?: "",
            newPassword = vb.inputNewPassword.inputLayout.editText?.text?.toString() ?: "",
            newPasswordConfirm = vb.inputNewPasswordConfirm.inputLayout.editText?.text?.toString() ?: "",
            keepSession = currentData.value.keepSession
        )
        currentData.value = data
        vb.passwordGuidelineSection.setMData(PasswordGuidelineSectionData(data.validations.uiValidations))
    }
}
