/*
 * Lists the three possible states of the registration checkboxes: all checked, terms missing, or
 * privacy missing.
 */
package uk.co.lorvinix.android.ui.registration

enum class RegistrationCheckboxStatus {
    ALL_CHECKED,
    TERMS_MISSING,
    PRIVACY_MISSING
}
