/*
 * Shows name, email, password and confirmation fields and keeps a MutableStateFlow of
 * AccountSectionPersonalData in step with them. The constructor inflates and binds the layout,
 * sets hints, accessibility descriptions and input types, and then attaches a text watcher to each
 * field. onDataReady writes incoming data into the fields, enables or hides them, and refreshes
 * the password guideline rules. After that, every text change, including those made by setText,
 * runs handleContentChange. That method rebuilds the data from all four fields, publishes it and
 * refreshes the guidelines.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.binding.BindableConstraintLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE
import kotlinx.coroutines.flow.MutableStateFlow
import ui.binding.AccountSectionPersonalBinding
import ui.binding.TextInputDialogBinding
import uk.co.lorvinix.android.R

class AccountSectionPersonal : BindableConstraintLayout<AccountSectionPersonalData> {
    /**
     * Starts editable until onDataReady supplies real data, and its flags are carried into every
     * rebuilt value.
     */
    val currentData = MutableStateFlow(AccountSectionPersonalData(canEdit = true))
    private lateinit var viewBinding: AccountSectionPersonalBinding

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflates without attaching so the root can be added explicitly before binding.
        val root = LayoutInflater.from(context).inflate(
            R.layout.account_section_personal,
            this,
            false
        )
        addView(root)
        viewBinding = AccountSectionPersonalBinding.bind(root)
        // Must run after viewBinding is assigned, because initFields reads it.
        initFields()

        (arrayOf(
            Pair(viewBinding.inputName, "userName"),
            Pair(viewBinding.inputEmail, "userEmail"),
            Pair(viewBinding.inputAccountPassword, "userPassword"),
            Pair(viewBinding.inputPasswordConfirm, "userPasswordConfirm")
        )).onEach {
            // For example, "userName" yields "userNameLabel", "userNameTextFieldLayout" and
            // "userNameEditText".
            it.first.hint.contentDescription = it.second+"Label"
            it.first.inputLayout.contentDescription = it.second+"TextFieldLayout"
            it.first.input.contentDescription = it.second+"EditText"
        }
        // Only the confirm field's divider is always hidden; the email divider follows
        // showPassword in onDataReady.
        viewBinding.inputPasswordConfirm.divider.isVisible = false
        (viewBinding.inputName.inputLayout.editText)?.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        (viewBinding.inputEmail.inputLayout.editText)?.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        (viewBinding.inputAccountPassword.inputLayout.editText)?.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        viewBinding.inputAccountPassword.inputLayout.endIconMode = END_ICON_PASSWORD_TOGGLE
        (viewBinding.inputPasswordConfirm.inputLayout.editText)?.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        viewBinding.inputPasswordConfirm.inputLayout.endIconMode = END_ICON_PASSWORD_TOGGLE
        // The label mirrors the typed text so its auto-sized text size can be applied to the input
        (arrayOf(
            viewBinding.inputName,
            viewBinding.inputEmail,
            viewBinding.inputAccountPassword,
            viewBinding.inputPasswordConfirm
        )).onEach {
            // Gives the label text before its pixel size is converted back into the unit that
            // setTextSize takes.
            it.label.setText("a", android.widget.TextView.BufferType.EDITABLE)
            it.label.textSize = textSizeFromAutoSizeTextView(it.label.textSize)
            // Mirrors the text into the label, copies the label's size to the input, and then
            // updates currentData through contentChange.
            it.inputLayout.editText?.doAfterTextChanged { editable ->
                it.label.setText(editable?.toString() ?: "", android.widget.TextView.BufferType.EDITABLE)
                it.inputLayout.editText?.textSize = textSizeFromAutoSizeTextView(it.label.textSize)
                contentChange(editable)
            }
        }
    }


    /**
     * Moves the cursor to the end of the text, using 0 when the text is null; any exception from
     * setSelection is ignored.
     */
    private fun adjustCursor(field:TextInputDialogBinding) {
        try {
            field.inputLayout.editText?.setSelection(field.inputLayout.editText?.text?.toString()?.length ?: 0)
        } catch (_:Exception) { }
    }
    /**
     * Disabled fields also get a dimmer text colour, so the state is visible as well as enforced.
     */
    private fun enableInput(field:TextInputDialogBinding,enabled: Boolean) {
        field.inputLayout.editText?.isEnabled = enabled
        if (enabled) {
            field.inputLayout.editText?.setTextColor(context.getColor(R.color.brownish_grey))
        } else {
            field.inputLayout.editText?.setTextColor(context.getColor(R.color.white_40))
        }
    }

    // Converts a pixel text size into scaled units for setTextSize
    internal fun textSizeFromAutoSizeTextView(size:Float):Float {
        // For example, 42px at density 3.0 and font scale 1.0 gives 14.
        return size / (resources.displayMetrics.density * resources.configuration.fontScale)
    }

    /**
     * Sets the section title, each field's label and each field's empty-field hint; both password
     * fields share one empty hint.
     */
    fun initFields() {
        with(viewBinding) {
            title.setText(R.string.account_section_personal_title)

            inputName.hint.setText(R.string.account_email_name)
            inputEmail.hint.setText(R.string.account_email_email)
            inputAccountPassword.hint.setText(R.string.account_email_password)
            inputPasswordConfirm.hint.setText(R.string.account_email_password_confirmation)

            inputName.inputLayout.editText?.setHint(R.string.account_email_name_empty)
            inputEmail.inputLayout.editText?.setHint(R.string.account_email_email_empty)
            inputAccountPassword.inputLayout.editText?.setHint(R.string.account_email_password_empty)
            inputPasswordConfirm.inputLayout.editText?.setHint(R.string.account_email_password_empty)
        }
    }

    /**
     * Replaces the title set by initFields.
     */
    fun setTitle(@StringRes titleRes:Int) {
        viewBinding.title.setText(titleRes)
    }

    override fun onDataReady(data: AccountSectionPersonalData) {
        // Stored before any setText, because each setText fires the watchers, which copy
        // showPassword, canEdit and canEditEmail from currentData; setting it later would let the
        // old flags overwrite the new ones.
        currentData.value = data
        viewBinding.inputName.inputLayout.editText?.setText(data.name)
        viewBinding.inputEmail.inputLayout.editText?.setText(data.email)
        enableInput(viewBinding.inputName,data.canEdit)
        enableInput(viewBinding.inputAccountPassword,data.canEdit)
        enableInput(viewBinding.inputPasswordConfirm,data.canEdit)
        enableInput(viewBinding.inputEmail,data.canEditEmail)
        // Runs after setText so the cursor lands after the newly loaded text.
        adjustCursor(viewBinding.inputName)
        adjustCursor(viewBinding.inputEmail)
        // showPassword controls the email divider, both password rows and the guideline section
        // together.
        viewBinding.inputEmail.divider.isVisible = data.showPassword
        viewBinding.inputAccountPassword.root.isVisible = data.showPassword
        viewBinding.inputPasswordConfirm.root.isVisible = data.showPassword
        viewBinding.passwordGuidelineSection.isVisible = data.showPassword
        // The password fields are filled even when hidden, and their watchers still fire.
        viewBinding.inputAccountPassword.inputLayout.editText?.setText(data.password)
        viewBinding.inputPasswordConfirm.inputLayout.editText?.setText(data.confirmPassword)
        // Shows rules for the incoming data, although the watchers fired above have already
        // rebuilt currentData from the field text.
        viewBinding.passwordGuidelineSection.setMData(PasswordGuidelineSectionData(data.validations.uiValidations))
    }

    /**
     * Property initializers run before the secondary constructor body, so this is set before the
     * watchers that call it are attached.
     */
    private val contentChange: (Editable?) -> Unit = {
        handleContentChange(this)
    }

    companion object {
        /**
         * Keeps the three flags from the current value and takes the four texts from the fields,
         * using "" for null. For example, typing "J" with email "a@b" publishes name "J" and email
         * "a@b" with the flags unchanged.
         */
        private fun handleContentChange(from: AccountSectionPersonal) {
            val showPassword = from.currentData.value.showPassword
            val canEditPassword = from.currentData.value.canEdit
            val canEditEmail = from.currentData.value.canEditEmail
            val name = from.viewBinding.inputName.inputLayout.editText?.text?.toString() ?: ""
            val email = from.viewBinding.inputEmail.inputLayout.editText?.text?.toString() ?: ""
            val password = from.viewBinding.inputAccountPassword.inputLayout.editText?.text?.toString() ?: ""
            val confirmPassword = from.viewBinding.inputPasswordConfirm.inputLayout.editText?.text?.toString() ?: ""
            val data = AccountSectionPersonalData(showPassword = showPassword, canEdit = canEditPassword, canEditEmail = canEditEmail, name = name, email = email, password = password, confirmPassword = confirmPassword)
            from.currentData.value = data
            // Reads validations from the value just published, so the guidelines match the latest
            // text.
            from.viewBinding.passwordGuidelineSection.setMData(PasswordGuidelineSectionData(from.currentData.value.validations.uiValidations))
        }
    }

}
