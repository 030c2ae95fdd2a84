/*
 * Builds the start screen's setting rows as group states, one per enum entry, adding the scan row
 * only when allowed. Each id is the enum constant's name and each label a string resource read
 * through the Context; tinting is then reset by final position.
 */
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
         * Returns three rows when canScanSystem is false and four when true, always ordered
         * dateTime, lanWifi, scanSystem, deviceInfo.
         */
        fun listItems(context: Context, canScanSystem: Boolean): List<BaseSettingItemState> {
            val items = mutableListOf<BaseSettingItemState>()

            items.add(
                BaseSettingsStartItems.dateTime.let {
                    // Every row has an empty highlight and is enabled; the tinted value set here
                    // is replaced by the mapping at the end.
                    BaseSettingItemState.BaseSettingGroupState(
                        id = it.name,
                        name = context.getString(R.string.text_datetime),
                        highlight = "",
                        tinted = false,
                        enabled = true
                    )
                }
            )

            items.add(
                BaseSettingsStartItems.lanWifi.let {
                    BaseSettingItemState.BaseSettingGroupState(
                        id = it.name,
                        name = context.getString(R.string.text_network),
                        highlight = "",
                        tinted = true,
                        enabled = true
                    )
                }
            )

            // Leaving this row out moves deviceInfo from index 3 to index 2, which is why tint is
            // worked out again from position below.
            if (canScanSystem)
                items.add(
                    BaseSettingsStartItems.scanSystem.let {
                        BaseSettingItemState.BaseSettingGroupState(
                            id = it.name,
                            name = context.getString(R.string.text_scan_system),
                            highlight = "",
                            tinted = false,
                            enabled = true
                        )
                    }
                )

            items.add(
                BaseSettingsStartItems.deviceInfo.let {
                    BaseSettingItemState.BaseSettingGroupState(
                        id = it.name,
                        name = context.getString(R.string.text_deviceInfo),
                        highlight = "",
                        tinted = true,
                        enabled = true
                    )
                }
            )

            // alternate the flag on every other row
            return items.mapIndexed { index, baseSettingItemState ->
                val state = baseSettingItemState as BaseSettingItemState.BaseSettingGroupState
                // The cast holds because every row added is a BaseSettingGroupState. Odd indexes
                // are tinted: with scanning off the three rows give false, true, false; with it on
                // the four give false, true, false, true.
                state.copy(tinted = index % 2 != 0)
            }
        }
    }
}
