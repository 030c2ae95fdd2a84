package uk.co.lorvinix.android.ui.setting.base_settings.start

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

enum class BaseSettingsStartItems {
    dateTime,
    lanWifi,
    scanSystem,
    deviceInfo;

    // handy static method to create List<BaseSettingItemState>
    companion object {
        /**
         * Rows come back in enum order. Any toggle value given below is replaced by the row's
         * position in the returned list.
         */
        fun listItems(context: Context, canScanSystem: Boolean): List<BaseSettingItemState> {
            val items = mutableListOf<BaseSettingItemState>()

            items.add(
                BaseSettingsStartItems.dateTime.let {
                    BaseSettingItemState.BaseSettingGroupState(
                        route = it.name,
                        title = context.getString(R.string.text_datetime),
                        subTitle = "",
                        hasToggle = false,
                        hasNavigationButton = true
                    )
                }
            )

            items.add(
                BaseSettingsStartItems.lanWifi.let {
                    BaseSettingItemState.BaseSettingGroupState(
                        route = it.name,
                        title = context.getString(R.string.text_network),
                        subTitle = "",
                        hasToggle = true,
                        hasNavigationButton = true
                    )
                }
            )

            // Leaving this row out shifts later indices, so deviceInfo's toggle follows
            // canScanSystem.
            if (canScanSystem)
                items.add(
                    BaseSettingsStartItems.scanSystem.let {
                        BaseSettingItemState.BaseSettingGroupState(
                            route = it.name,
                            title = context.getString(R.string.text_scan_system),
                            subTitle = "",
                            hasToggle = false,
                            hasNavigationButton = true
                        )
                    }
                )

            items.add(
                BaseSettingsStartItems.deviceInfo.let {
                    BaseSettingItemState.BaseSettingGroupState(
                        route = it.name,
                        title = context.getString(R.string.text_deviceInfo),
                        subTitle = "",
                        hasToggle = true,
                        hasNavigationButton = true
                    )
                }
            )

            // alternate the flag on every other row
            return items.mapIndexed { index, baseSettingItemState ->
                val state = baseSettingItemState as BaseSettingItemState.BaseSettingGroupState
                // Odd index gives true. With scan: dateTime false, lanWifi true, scanSystem false,
                // deviceInfo true. Without scan: deviceInfo is index 2, so false. The cast holds
                // because every row above is a group state.
                state.copy(hasToggle = index % 2 != 0)
            }
        }
    }
}
