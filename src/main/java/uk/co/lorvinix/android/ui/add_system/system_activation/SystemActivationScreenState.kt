package uk.co.lorvinix.android.ui.add_system.system_activation

import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData
import uk.co.lorvinix.android.utils.NetworkState

/**
 * The default state is not loaded yet, with an editable address section.
 */
data class SystemActivationScreenState(
    val activationState: NetworkState = NetworkState.NotLoaded,
    val system: AccountSectionPersonalData = AccountSectionPersonalData(false, true, true),
    val address: AccountSectionAddressData = AccountSectionAddressData(canEdit = true)
)
