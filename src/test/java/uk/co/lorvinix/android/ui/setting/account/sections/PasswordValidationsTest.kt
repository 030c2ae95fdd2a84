/*
 * Checks PasswordValidations.get rule by rule. Each case breaks exactly one rule, so the list of
 * failing criteria names only that rule. It also checks that AccountSectionPasswordData asks for
 * validation only once something has been typed.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordValidationsTest {

    /**
     * Puts the current-password check first, then the UI checks, and keeps the criteria of those
     * that fail; an empty list means everything passes.
     */
    private fun failing(current: String, new: String, confirm: String) =
        PasswordValidations.get(current, new, confirm).let { v ->
            (v.currentPasswordValidation + v.uiValidations).filterNot { it.valid }.map { it.criteria }
        }

    @Test
    fun aNewPasswordMustMeetEveryGuidelineAndBeRepeated() {
        // "Abcdefghij1!" is exactly 12 characters, so the length minimum is inclusive.
        assertTrue(PasswordValidations.get("old", "Abcdefghij1!", "Abcdefghij1!").valid())

        // "Abcdefgh1!" has 10 characters; only the length rule fails, and its criterion carries
        // the minimum of 12.
        assertEquals(listOf(PasswordValidationCriteria.MIN_CHARACTERS(12)), failing("old", "Abcdefgh1!", "Abcdefgh1!"))
        assertEquals(listOf(PasswordValidationCriteria.MIN_CHARACTER_CASE), failing("old", "abcdefghij1!", "abcdefghij1!"))
        assertEquals(listOf(PasswordValidationCriteria.MIN_NUMBER), failing("old", "Abcdefghijk!", "Abcdefghijk!"))
        assertEquals(listOf(PasswordValidationCriteria.MIN_SPECIAL_CHARACTER), failing("old", "Abcdefghijk1", "Abcdefghijk1"))
        assertEquals(listOf(PasswordValidationCriteria.PASSWORD_MATCH), failing("old", "Abcdefghij1!", "Abcdefghij1?"))
        // An empty current password fails a one-character minimum, while the new password's rules
        // still pass.
        assertEquals(listOf(PasswordValidationCriteria.MIN_CHARACTERS(1)), failing("", "Abcdefghij1!", "Abcdefghij1!"))
    }

    @Test
    fun theAccountPasswordSectionOnlyChecksWhatWasEntered() {
        // Nothing typed: no change is asked for, so the account form saves without a password.
        assertFalse(AccountSectionPasswordData().hasData())
        // Only the new password is filled: hasData turns true, and with the other two fields empty
        // the data is not valid.
        val partly = AccountSectionPasswordData(newPassword = "Abcdefghij1!")
        assertTrue(partly.hasData())
        assertFalse(partly.valid())
    }
}
