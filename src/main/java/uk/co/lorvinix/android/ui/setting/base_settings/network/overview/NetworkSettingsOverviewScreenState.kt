/*
 * Builds the fixed set of rows for the network settings overview, keyed by
 * NetworkSettingsOverviewScreenItems. The secondary constructor fills items from createItems, with
 * labels read from the Context and empty values, so a caller supplies only a system id and later
 * replaces entries by key. Node rows carry a value, group rows carry only a name, and rows
 * alternate in tint by their position in the list.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

/**
 * createItems puts in one row for each of the nine enum constants, so a lookup by any key finds a
 * row.
 */
data class NetworkSettingsOverviewScreenState(
    val systemId: String,
    val items: Map<NetworkSettingsOverviewScreenItems, BaseSettingItemState>
) {

    constructor(
        systemId: String,
        context: Context
    ) : this(
        systemId = systemId,
        items = createItems(context)
    )

    companion object {
        // Each id must be an enum constant's name, because valueOf turns it back into the key and
        // throws IllegalArgumentException otherwise. Tinting follows list order, not enum order:
        // indices 1, 3, 5 and 7 (vpnActiveStatus, alarmUrl, wlanSettings, directConnection) are
        // tinted, so reordering the list changes which rows alternate. toMap keeps the list order
        // for iteration.
        private fun createItems(
            context: Context
        ): Map<NetworkSettingsOverviewScreenItems, BaseSettingItemState> = listOf(
            BaseSettingItemState.BaseSettingNodeState(
                id = NetworkSettingsOverviewScreenItems.lanStatus.name,
                name = context.getString(R.string.lan_status),
                value = "",
            ),
            BaseSettingItemState.BaseSettingNodeState(
                id = NetworkSettingsOverviewScreenItems.vpnActiveStatus.name,
                name = context.getString(R.string.vpn_enabled),
                value = "",
            ),
            BaseSettingItemState.BaseSettingNodeState(
                id = NetworkSettingsOverviewScreenItems.alarmStatus.name,
                name = context.getString(R.string.alarm_status),
                value = "",
            ),
            BaseSettingItemState.BaseSettingNodeState(
                id = NetworkSettingsOverviewScreenItems.alarmUrl.name,
                name = context.getString(R.string.alarm_url),
                value = "",
            ),
            BaseSettingItemState.BaseSettingGroupState(
                id = NetworkSettingsOverviewScreenItems.lanSettings.name,
                name = context.getString(R.string.lan_settings),
            ),
            BaseSettingItemState.BaseSettingGroupState(
                id = NetworkSettingsOverviewScreenItems.wlanSettings.name,
                name = context.getString(R.string.wan_settings),
            ),
            BaseSettingItemState.BaseSettingGroupState(
                id = NetworkSettingsOverviewScreenItems.certificate.name,
                name = context.getString(R.string.certificate_settings_header),
            ),
            BaseSettingItemState.BaseSettingGroupState(
                id = NetworkSettingsOverviewScreenItems.directConnection.name,
                name = context.getString(R.string.direct_connection),
            ),
            BaseSettingItemState.BaseSettingGroupState(
                id = NetworkSettingsOverviewScreenItems.networkChange.name,
                name = context.getString(R.string.change_network),
            )
        ).mapIndexed { index, item ->
            // every second entry gets isSelected set
            NetworkSettingsOverviewScreenItems.valueOf(
                item.id
            ) to when (item) {
                is BaseSettingItemState.BaseSettingNodeState -> item.copy(
                    tinted = index % 2 != 0
                )

                is BaseSettingItemState.BaseSettingGroupState -> item.copy(
                    tinted = index % 2 != 0
                )
            }
        }.toMap()
    }

}
