/*
 * Describes which trailing icon a settings row shows: none, an edit or confirmation icon with a
 * highlight flag, or a Wi-Fi icon with a signal strength.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import uk.co.lorvinix.android.ui.add_system.SignalStrength

sealed interface SettingItemEndIconSpec {
    object None : SettingItemEndIconSpec
    data class EditIcon(val isHighlighted: Boolean) : SettingItemEndIconSpec
    data class ConfirmationIcon(val isHighlighted: Boolean) : SettingItemEndIconSpec
    data class WifiIcon(val signalStrength: SignalStrength) : SettingItemEndIconSpec
}
