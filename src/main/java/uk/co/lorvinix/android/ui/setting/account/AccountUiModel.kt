/*
 * Holds the account settings screen's state: one data object per section, plus flags for deleting
 * the account, changing the password and editing the profile.
 */
package uk.co.lorvinix.android.ui.setting.account

import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionOtherData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPasswordData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData

/**
 * All three flags default to false, and the address section is built with canEdit set to false.
 */
data class AccountUiModel(
  val personalData: AccountSectionPersonalData = AccountSectionPersonalData(false, false),
  val addressData: AccountSectionAddressData = AccountSectionAddressData(canEdit = false),
  val otherData: AccountSectionOtherData = AccountSectionOtherData(),
  val passwordData: AccountSectionPasswordData = AccountSectionPasswordData(),
  val canDeleteAccount: Boolean = false,
  val canChangePassword: Boolean = false,
  val canEditProfile: Boolean = false
)
