/*
 * Holds the screen's nullable payloads for loading the device list and for logging out.
 */
package uk.co.lorvinix.android.ui.setting.account.devices

import uk.co.lorvinix.android.data.database.Payload

data class AccountSettingsDevicesUiModel(
    val result: Payload<DevicesUiModel>? = null,
    val logoutResult: Payload<Unit>? = null,
)
