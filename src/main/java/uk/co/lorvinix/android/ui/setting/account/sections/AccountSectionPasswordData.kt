/*
 * Holds the three password entries and a keepSession flag under the identifier "password".
 * hasData() is true when any entry is non-empty, and validity comes from PasswordValidations,
 * which is rebuilt from the three entries on every read of validations.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import app.binding.DiffableItem

data class AccountSectionPasswordData(
    val currentPassword:String = "",
    val newPassword:String = "",
    val newPasswordConfirm:String = "",
    val keepSession: Boolean = false
): DiffableItem {
    override fun getIdentifier(): String = "password"

    fun hasData():Boolean {
        return currentPassword.isNotEmpty() || newPassword.isNotEmpty() || newPasswordConfirm.isNotEmpty()
    }

    val validations: PasswordValidations
        get() {
            return PasswordValidations.get(currentPassword,newPassword,newPasswordConfirm)
        }

    fun valid(): Boolean {
        return validations.valid()
    }
}
