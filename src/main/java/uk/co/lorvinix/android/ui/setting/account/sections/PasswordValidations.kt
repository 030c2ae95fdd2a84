/*
 * Runs fixed lists of password criteria against the current, new and confirmation passwords and
 * keeps one result per criterion. Callers build an instance with get, passing all three strings;
 * valid passes only when every result passes, while uiValidations holds just the new and
 * confirmation results.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

data class PasswordValidations(
    val currentPasswordValidation: List<PasswordValidationResult>,
    val newPasswordValidation: List<PasswordValidationResult>,
    val confirmPasswordValidation: List<PasswordValidationResult>,
) {
    /**
     * Current-password results are left out of this list, yet they still gate valid.
     */
    val uiValidations: List<PasswordValidationResult>
        get() = newPasswordValidation + confirmPasswordValidation

    fun valid(): Boolean = currentPasswordValidation.all { it.valid } && uiValidations.all { it.valid }

    companion object {
        private val currentPasswordValidations = listOf(
            PasswordValidationCriteria.MIN_CHARACTERS(1)
        )
        private val newPasswordValidations = listOf(
            PasswordValidationCriteria.MIN_CHARACTERS(12),
            PasswordValidationCriteria.MIN_CHARACTER_CASE,
            PasswordValidationCriteria.MIN_NUMBER,
            PasswordValidationCriteria.MIN_SPECIAL_CHARACTER,
        )
        private val confirmPasswordValidations = listOf(
            PasswordValidationCriteria.PASSWORD_MATCH,
        )

        fun get(currentPassword: String, newPassword: String, confirmPassword: String): PasswordValidations =
            PasswordValidations(
                currentPasswordValidations.map { validation -> PasswordValidationResult(validation, validation.validate(currentPassword)) },
                newPasswordValidations.map { validation -> PasswordValidationResult(validation, validation.validate(newPassword)) },
                confirmPasswordValidations.map { validation -> PasswordValidationResult(validation, validation.validate(newPassword, confirmPassword)) },
            )
    }
}
