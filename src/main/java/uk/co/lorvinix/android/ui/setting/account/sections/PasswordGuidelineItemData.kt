/*
 * Wraps one rule result for binding. Its identifier is the criterion's class name, so
 * MIN_CHARACTERS(8) and MIN_CHARACTERS(10) share one identity.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import app.binding.DiffableItem

data class PasswordGuidelineItemData(val validationResult: PasswordValidationResult) : DiffableItem {
    override fun getIdentifier(): String = validationResult.criteria::class.java.simpleName
}
