/*
 * Holds the device list rows, which may be null, and whether other devices exist.
 */
package uk.co.lorvinix.android.ui.setting.account.devices

import app.binding.DiffableItem

data class DevicesUiModel(
    val items: List<DiffableItem>?,
    val hasOtherDevices: Boolean,
)
