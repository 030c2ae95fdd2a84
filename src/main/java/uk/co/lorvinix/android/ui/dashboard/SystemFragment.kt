package uk.co.lorvinix.android.ui.dashboard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import text.textResource
import text.textValue
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.add_system.system_search.WifiPermissionInfo
import uk.co.lorvinix.android.ui.compose.elements.StatelessEmptyStateComposable
import uk.co.lorvinix.android.ui.setting.base_settings.PullToRefresh
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionUiLogicWrapper

@Composable
fun EmptyStateComposable(
    viewModel: SystemViewModel,
    onOpenDirectConnectionInfo: () -> Unit,
    onReloadValues: () -> Unit,
) {
    // Recomposes on every state change so the button and permission prompt stay current.
    val emptyStateInfoState by viewModel.state.collectAsState()

    // Wraps the screen so direct-connection events, Wi-Fi reconnect and cancel reach the view
    // model.
    DirectConnectionUiLogicWrapper(
        { viewModel.connectDirectly(it) },
        viewModel.directConnectionEvents,
        { viewModel.reconnectToWifiNetwork() },
        { viewModel.cancelWifiConnection() },
    ) {
        // Pulling down only calls onReloadValues; the state refreshes through the view model.
        PullToRefresh(
            Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(2131099745)),
            { onReloadValues() }
        ) {
            StatelessEmptyStateComposable(
                textResource(2131956006),
                textValue(emptyStateInfoState.infoText),
            ) {
                // Missing Wi-Fi permissions are shown instead of the action once a connection was requested
                if (emptyStateInfoState.permissionState?.hasAllPermissions() == false && emptyStateInfoState.connectionRequested) {
                    // permissionState cannot be null here, since a null receiver makes the check
                    // null rather than false. Granting retries connectDirectly(true).
                    WifiPermissionInfo(
                        permissionState = emptyStateInfoState.permissionState!!,
                        onGrantPermissionClicked = { viewModel.connectDirectly(true) }
                    )
                } else if (emptyStateInfoState.actionButtonData != null) {
                    // Tapping opens direct-connection info rather than connecting; a missing label
                    // shows empty text.
                    MainProgressButtonComposable(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        text = emptyStateInfoState.actionButtonData?.text ?: "",
                        isLoading = emptyStateInfoState.actionLoading,
                        onActionCallback = { onOpenDirectConnectionInfo() },
                    )
                }
            }
        }
    }
}
