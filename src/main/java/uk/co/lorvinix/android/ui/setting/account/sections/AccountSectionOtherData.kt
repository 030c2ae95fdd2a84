/*
 * Carries the app language for the section identified as "other", and valid() always returns true.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import app.binding.DiffableItem
import uk.co.lorvinix.android.data.database.AppLanguage

data class AccountSectionOtherData(
    val language: AppLanguage = AppLanguage.current,
) : DiffableItem {
    override fun getIdentifier(): String = "other"

    fun valid(): Boolean {
        return true
    }
}
