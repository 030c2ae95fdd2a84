/*
 * Carries the full list of rule results to the guideline section under one fixed identifier.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import app.binding.DiffableItem

data class PasswordGuidelineSectionData(val validations: List<PasswordValidationResult>) : DiffableItem {
    override fun getIdentifier(): String = "password_validations"
}
