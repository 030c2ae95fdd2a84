/*
 * Holds the personal-data form fields and decides whether they can be submitted. Password rules
 * come from PasswordValidations and are recomputed on every read of validations; they only count
 * when showPassword is true.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import android.util.Patterns
import app.binding.DiffableItem

data class AccountSectionPersonalData(
    val showPassword: Boolean = false,
    val canEdit: Boolean,
    val canEditEmail : Boolean = canEdit && showPassword,
    val name: String = "",
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = ""
) : DiffableItem {
    override fun getIdentifier(): String = "personal"

    val validations
        get() = PasswordValidations.get("NONE", password, confirmPassword)

    fun emailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    fun passwordValid(): Boolean = if (!showPassword) true else validations.valid()
    fun valid() = name.isNotBlank()
            && emailValid()
            && passwordValid()
}
