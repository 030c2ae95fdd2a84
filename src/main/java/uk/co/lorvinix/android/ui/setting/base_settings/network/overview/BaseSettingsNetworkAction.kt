/*
 * Declares the dialogs the network overview can raise, one variant per editable row. Each variant
 * carries the loaded model and a selectedOption string that starts from the model's current value.
 * For on/off rows that string comes from Boolean.toString, so it is "true" or "false", which are
 * the same ids that onOffOptions gives its rows. For text rows it is the field's text, or an empty
 * string when the field is null. The screen reads the options from the pick variants to build the
 * bottom sheet and returns a copy with selectedOption changed.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.model.AlarmInfoStatus
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfo
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData

/**
 * A dialog the network screens open for one row. The view model sends it with the loaded data;
 * the screen hands back a copy whose selectedOption holds the user's choice (starting from the
 * current value).
 */
sealed interface BaseSettingsNetworkAction {

    /**
     * Carries no data, so every use is the same instance and compares equal.
     */
    object NetworkSettingsRequireDirectConnection : BaseSettingsNetworkAction

    /**
     * selectedOption starts as "true" or "false" from active, which matches an option id, so the
     * current choice is preselected.
     */
    data class PickAlarmStatus(
        val alarmInfoStatus: AlarmInfoStatus,
        val selectedOption: String = alarmInfoStatus.active.toString()
    ) : BaseSettingsNetworkAction {
        /**
         * A title row, then an enabled row and a switched-off row; only the row matching active is
         * marked.
         */
        fun options(context: Context): List<BottomSheetItemData> =
            onOffOptions(context, context.getString(R.string.alarm_status), alarmInfoStatus.active)
    }

    /**
     * Same pattern as PickAlarmStatus, driven by a plain Boolean instead of a model field.
     */
    data class PickVpnActiveStatus(
        val vpnActiveStatus: Boolean,
        val selectedOption: String = vpnActiveStatus.toString()
    ) : BaseSettingsNetworkAction {
        fun options(context: Context): List<BottomSheetItemData> =
            onOffOptions(context, context.getString(R.string.vpn_enabled), vpnActiveStatus)
    }

    /**
     * The initial text is the base URL, or empty when the alarm info has none.
     */
    data class EditAlarmUrl(
        val alarmInfoStatus: AlarmInfoStatus,
        val selectedOption: String = alarmInfoStatus.baseUrl ?: ""
    ) : BaseSettingsNetworkAction

    data class PickDHCPStatus(
        val data: LanWifiNetworkInfo,
        val selectedOption: String = data.dhcp.toString()
    ) : BaseSettingsNetworkAction {
        /**
         * Passes R.string.disabled so the false row reads differently from the default
         * switched-off label.
         */
        fun options(context: Context): List<BottomSheetItemData> =
            onOffOptions(context, context.getString(R.string.dhcp), data.dhcp, R.string.disabled)
    }

    /**
     * This and the four variants below edit one LanWifiNetworkInfo field each; a null field starts
     * the editor empty.
     */
    data class EditSSID(val data: LanWifiNetworkInfo, val selectedOption: String = data.ssid ?: "") :
        BaseSettingsNetworkAction

    data class EditIpv4(val data: LanWifiNetworkInfo, val selectedOption: String = data.ipv4 ?: "") :
        BaseSettingsNetworkAction

    data class EditSubnet(val data: LanWifiNetworkInfo, val selectedOption: String = data.subnetMask ?: "") :
        BaseSettingsNetworkAction

    data class EditGateway(val data: LanWifiNetworkInfo, val selectedOption: String = data.gateway ?: "") :
        BaseSettingsNetworkAction

    data class EditDNS(val data: LanWifiNetworkInfo, val selectedOption: String = data.dns ?: "") :
        BaseSettingsNetworkAction
}

/**
 * A titled on/off choice whose identifiers are "true" and "false"; the current value is marked.
 */
private fun onOffOptions(context: Context, title: String, current: Boolean?, offRes: Int = R.string.switched_off) =
    listOf(
        BottomSheetTitleData(title),
        BottomSheetActionData(id = "true", text = context.getString(R.string.enabled), selected = current == true),
        BottomSheetActionData(id = "false", text = context.getString(offRes), selected = current == false),
    )
