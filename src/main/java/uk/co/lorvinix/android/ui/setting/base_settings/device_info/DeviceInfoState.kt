package uk.co.lorvinix.android.ui.setting.base_settings.device_info

import android.content.Context

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

/**
 * items is declared in the body, so equals, hashCode and copy ignore it; each copy rebuilds it
 * from the new fields, and mapIndexed replaces whatever tinted flag those fields carried.
 */
data class DeviceInfoState(
    val version: BaseSettingItemState.BaseSettingNodeState,
    val mac:BaseSettingItemState.BaseSettingNodeState,
    val serial: BaseSettingItemState.BaseSettingNodeState,
    val check: BaseSettingItemState.BaseSettingNodeState,
    val boilerSerialNumber: BaseSettingItemState.BaseSettingNodeState?
){
    // Every second row is tinted
    val items: List<BaseSettingItemState.BaseSettingNodeState> = buildList{
        // This order sets the tint: mac and check land at odd indices 1 and 3 and get tinted
        // = true.
        add(version)
        add(mac)
        add(serial)
        add(check)
    }.mapIndexed { index, item ->
        item.copy(tinted = index % 2 != 0)
    }

    /**
     * Starting state: every row shows "-" and is loading, and there is no boiler serial
     * row until the repository supplies one.
     */
    constructor(context: Context) : this(
        version = BaseSettingItemState.BaseSettingNodeState(
            id = "version",
            name = context.getString(R.string.device_info_version),
            highlight = "",
            tinted = false,
            canEdit = false,
            value = "-",
            isLoading = true
        ),
        mac = BaseSettingItemState.BaseSettingNodeState(
            id = "mac",
            name = context.getString(R.string.device_info_mac),
            highlight = "",
            tinted = true,
            canEdit = false,
            value = "-",
            isLoading = true
        ),
        serial = BaseSettingItemState.BaseSettingNodeState(
            id = "serial",
            name = context.getString(R.string.device_info_serial),
            highlight = "",
            tinted = false,
            canEdit = false,
            value = "-",
            isLoading = true
        ),
        check = BaseSettingItemState.BaseSettingNodeState(
            id = "check",
            name = context.getString(R.string.device_info_check),
            highlight = "",
            tinted = true,
            canEdit = false,
            value = "-",
            isLoading = true
        ),
        boilerSerialNumber = null
    )
}
