package uk.co.lorvinix.android.ui.add_system.system_activation

import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData

/**
 * What the activation screen asks of its view model.
 */
sealed interface SystemActivationScreenEvent {
    data class PersonalDataChanged(val data: AccountSectionPersonalData) : SystemActivationScreenEvent

    data class AddressDataChanged(val data: AccountSectionAddressData) : SystemActivationScreenEvent

    object ActivateSystem : SystemActivationScreenEvent

    object ActivateSystemLater : SystemActivationScreenEvent

    /**
     * The text of a scanned vCard QR code, used to fill in the owner data.
     */
    data class ParseVCard(val data: String) : SystemActivationScreenEvent
}
