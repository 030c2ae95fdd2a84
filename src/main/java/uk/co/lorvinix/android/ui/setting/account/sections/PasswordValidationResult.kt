/*
 * Pairs one criterion with whether the password passed it.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

data class PasswordValidationResult(val criteria: PasswordValidationCriteria, val valid: Boolean)
