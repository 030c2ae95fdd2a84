/*
 * Writes each NetworkSettingsOverviewData value into the view model's UI state, then signals
 * downstream with Unit. The update replaces systemId and maps every items entry by its screen item
 * key. Node states get display text, an edit flag and a loading flag, and group states get enabled
 * and loading flags. Keys that no branch matches keep their current state.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import android.app.Application
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

internal class NetworkOverviewUiStateUpdateCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: NetworkSettingsOverviewViewModel,
) : FlowCollector<NetworkSettingsOverviewData> {

    override suspend fun emit(value: NetworkSettingsOverviewData) {
        // update may rerun this lambda if another writer changes _uiState first, so it must stay
        // free of side effects and depend only on value and the current state.
        viewModel._uiState.update {
            it.copy(
                systemId = value.systemId,
                items = it.items.mapValues { (screenItem, state) ->
                    when (state) {
                        is BaseSettingItemState.BaseSettingNodeState -> {
                            when (screenItem) {
                                // LAN status is never editable. It shows loading while either
                                // vpnStatus or networkInfo is Payload.Loading, so one pending
                                // source is enough.
                                NetworkSettingsOverviewScreenItems.lanStatus -> {
                                    state.copy(
                                        canEdit = false,
                                        value = value.lanStatusString(viewModel.getApplication<Application>()),
                                        isLoading = value.vpnStatus is Payload.Loading || value.networkInfo is Payload.Loading
                                    )
                                }

                                // The VPN toggle is editable only when vpnActive carries data, and
                                // its loading flag follows vpnActive alone.
                                NetworkSettingsOverviewScreenItems.vpnActiveStatus -> state.copy(
                                    value = value.vpnActiveStatusString(viewModel.getApplication<Application>()),
                                    canEdit = value.vpnActive.data != null,
                                    isLoading = value.vpnActive is Payload.Loading,

                                    )

                                // Alarm status and alarm URL both derive from alarmInfoStatus, so
                                // they become editable and stop loading together.
                                NetworkSettingsOverviewScreenItems.alarmStatus -> state.copy(
                                    value = value.alarmStatusString(viewModel.getApplication<Application>()),
                                    canEdit = value.alarmInfoStatus.data != null,
                                    isLoading = value.alarmInfoStatus is Payload.Loading
                                )

                                // Shows baseUrl when alarm info data exists and a dash otherwise.
                                NetworkSettingsOverviewScreenItems.alarmUrl -> state.copy(
                                    value = value.alarmInfoStatus.data?.baseUrl ?: "-",
                                    canEdit = value.alarmInfoStatus.data != null,
                                    isLoading = value.alarmInfoStatus is Payload.Loading

                                )

                                else -> state
                            }
                        }

                        is BaseSettingItemState.BaseSettingGroupState -> {
                            // Group entries change the enabled flag instead of a value. Only
                            // wlanSettings and directConnection are adjusted here.
                            when (screenItem) {
                                NetworkSettingsOverviewScreenItems.wlanSettings -> {
                                    // Disabled while loading; once loaded, missing data counts as
                                    // enabled, because the elvis operator binds tighter than &&.
                                    state.copy(
                                        enabled = !value.wifiStatus.isLoading() && value.wifiStatus.data?.wifiEnabled ?: true,
                                        isLoading = value.wifiStatus.isLoading()
                                    )
                                }

                                // Enabled exactly when the connection is not direct yet.
                                NetworkSettingsOverviewScreenItems.directConnection -> state.copy(
                                    enabled = !value.isDirectConnection,
                                )

                                else -> state
                            }
                        }
                    }
                }
            )
        }
        // This runs only after update returns, so a consumer reacting to this Unit already sees
        // the new state in _uiState.
        downstream.emit(Unit)
    }
}
