/*
 * Groups the personal, address and other account sections filled in during registration into one
 * value, with data-class equality and copy.
 */
package uk.co.lorvinix.android.ui.registration

import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionOtherData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData

data class RegistrationState(
    val personalData: AccountSectionPersonalData,
    val addressData: AccountSectionAddressData,
    val otherData: AccountSectionOtherData
)
