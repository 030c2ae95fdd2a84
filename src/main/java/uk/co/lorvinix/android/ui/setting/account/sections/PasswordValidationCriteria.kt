/*
 * Defines the password rules as a sealed family, where each rule checks a password and returns
 * pass or fail. Four rules are singleton objects, and the length rule is a data class so its
 * minimum can vary. Because the class is sealed, the guideline views can switch over every rule
 * exhaustively.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import java.util.regex.Pattern

sealed class PasswordValidationCriteria {
    /**
     * Only PASSWORD_MATCH reads confirmPassword; the other rules ignore it.
     */
    abstract fun validate(password: String, confirmPassword: String? = null): Boolean

    object MIN_CHARACTER_CASE : PasswordValidationCriteria() {
        private val minUpperCase = 1
        private val minLowerCase = 1
        override fun validate(password: String, confirmPassword: String?): Boolean {
            // find() passes if any uppercase letter appears anywhere, so "abC" passes and "abc"
            // fails.
            val upperCase =
                Pattern.compile(".*([A-Z]){" + minUpperCase + ",}").matcher(password)
                    .find()
            val lowerCase =
                Pattern.compile(".*([a-z]){" + minLowerCase + ",}").matcher(password)
                    .find()
            return upperCase && lowerCase
        }
    }

    data class MIN_CHARACTERS(val minCharacterCount: Int) : PasswordValidationCriteria() {
        override fun validate(password: String, confirmPassword: String?): Boolean {
            // A password of only spaces fails even when it is long enough, for example eight
            // spaces against a minimum of 8.
            if (password.isBlank()) return false
            return password.length >= minCharacterCount
        }
    }

    object MIN_SPECIAL_CHARACTER : PasswordValidationCriteria() {
        override fun validate(password: String, confirmPassword: String?): Boolean {
            // Passes on any character outside A-Z, a-z and 0-9, spaces included, so "abc!" passes.
            return Pattern.compile(".*(?=\\S*[^a-zA-Z0-9])").matcher(password).find()
        }
    }

    object MIN_NUMBER : PasswordValidationCriteria() {
        private val minNumber = 1
        override fun validate(password: String, confirmPassword: String?): Boolean {
            val hasNumber =
                Pattern.compile(".*([0-9]){" + minNumber + ",}").matcher(password).find()
            return hasNumber
        }
    }

    object PASSWORD_MATCH : PasswordValidationCriteria() {
        override fun validate(password: String, confirmPassword: String?): Boolean {
            // A null confirmation or a blank password fails before the comparison, so two empty
            // fields never count as a match.
            if (confirmPassword == null) return false
            if (password.isBlank()) return false
            return password == confirmPassword
        }
    }
}
