/*
 * Shows the LAN or WLAN network settings page chosen by `type`, using a view model that Koin
 * creates with that type as its parameter. The view model's item map is drawn as a settings list,
 * and its event flow drives the overlays: errors show a toast, loading events show or hide a
 * full-screen loading dialog, and settings actions open an editor. Local `showDialog` holds the
 * action being edited, and setting it back to null removes the editor. Each finished edit goes
 * back through `onActionResult`, as a copy of the action with `selectedOption` replaced.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.parameter.parametersOf
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfoType
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.levels.LevelsValueEditDialog
import uk.co.lorvinix.android.ui.levels.LevelsValueInputDialogData
import uk.co.lorvinix.android.ui.levels.ValueInputType
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsPageScreen
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.BaseSettingsNetworkAction
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsScreenEvent
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog

@Composable
fun NetworkSettingsScreen(appState: MainAppState,
                          type: LanWifiNetworkInfoType,
                          vm: NetworkSettingsViewModel = koinViewModel(parameters = { parametersOf(type) }),
) {

    // Collected as Compose state, so each new `uiState` from the view model recomposes the list
    // below with the current items.
    val uiState by vm.uiState.collectAsState()
    var showLoadingDialog by remember { mutableStateOf(false) }
    // Null means no editor is open; any non-null action selects one branch of the `when` further
    // down.
    var showDialog by remember { mutableStateOf<BaseSettingsNetworkAction?>(null)}

    val context = LocalContext.current
    // Keyed on the context, so event collection restarts only if the context changes;
    // `collectLatest` cancels an unfinished handler when a newer event arrives.
    LaunchedEffect(context) {
        vm.events.collectLatest {
            when(it) {
                is NetworkSettingsScreenEvent.Error -> {
                    // The loading dialog is cleared on error so it does not stay over the page
                    // after a failed request.
                    showLoadingDialog = false
                    Toast.makeText(context, "Error: ${it.error.message}", Toast.LENGTH_SHORT).show()
                }
                is NetworkSettingsScreenEvent.SettingsAction -> {
                    // Storing the action triggers recomposition, and the `when` below then opens
                    // the matching dialog.
                    showDialog = it.action
                }
                NetworkSettingsScreenEvent.FullScreenLoading -> {
                    showLoadingDialog = true
                }
                // A null event also ends loading, so the event flow's element type is nullable.
                null -> {
                    showLoadingDialog = false
                }
                // The other events belong to the overview screen.
                else -> {}
            }
        }
    }

    // The loading dialog is composed only while the flag is true and disappears once an error or
    // null event clears it.
    if (showLoadingDialog) {
        ShowDialog(true) {
            LoadingDialogFragment.show(it, context.getString(R.string.app_is_loading))
        }
    }

    // Binding `showDialog` to a local `val` lets the branches smart-cast `action`, which a
    // delegated `var` would not allow.
    when(val action = showDialog) {
        is BaseSettingsNetworkAction.EditSSID -> {
            // Cancelling only clears `showDialog`; confirming a new text also sends a copy of the
            // action to the view model.
            ShowValueEdit(
                title = context.getString(R.string.network_setting_ssid),
                value = action.selectedOption,
                type = ValueInputType.TEXT,
                { showDialog = null },
                { vm.onActionResult(action.copy(selectedOption = it) ) }
            )
        }
        is BaseSettingsNetworkAction.EditIpv4 -> {
            ShowValueEdit(
                title = context.getString(R.string.line_address_title),
                value = action.selectedOption,
                type = ValueInputType.TEXT,
                { showDialog = null },
                { vm.onActionResult(action.copy(selectedOption = it)) }
            )
        }
        is BaseSettingsNetworkAction.EditSubnet -> {
            ShowValueEdit(
                title = context.getString(R.string.line_subnet_title),
                value = action.selectedOption,
                type = ValueInputType.TEXT,
                { showDialog = null },
                { vm.onActionResult(action.copy(selectedOption = it)) }
            )
        }
        is BaseSettingsNetworkAction.EditGateway -> {
            ShowValueEdit(
                title = context.getString(R.string.line_gateway_title),
                value = action.selectedOption,
                type = ValueInputType.TEXT,
                { showDialog = null },
                { vm.onActionResult(action.copy(selectedOption = it)) }
            )
        }
        is BaseSettingsNetworkAction.EditDNS -> {
            ShowValueEdit(
                title = context.getString(R.string.line_dns_title),
                value = action.selectedOption,
                type = ValueInputType.TEXT,
                { showDialog = null },
                { vm.onActionResult(action.copy(selectedOption = it)) }
            )
        }
        is BaseSettingsNetworkAction.PickDHCPStatus -> {
            // `ShowDialog` is keyed on `action.data`, and the sheet's options come from
            // `action.options(it)`. Picking one clears `showDialog` first, then reports the
            // option's identifier as the new `selectedOption`.
            ShowDialog(action.data) {
                val dialog = BottomSheetDialog.show(it.supportFragmentManager, action.options(it).toMutableList()) {
                    showDialog = null
                    vm.onActionResult(action.copy(selectedOption = it.getIdentifier()))
                }
                // Dismissing the sheet without picking only clears the state, so the view model
                // gets no result.
                dialog.setActionDismiss {
                    showDialog = null
                }
                // The lambda's value is the created sheet, handed back to `ShowDialog`.
                dialog
            }
        }
        else -> {}
    }

    // The page lists the values of the item map. Refresh calls `reload`, group clicks and long
    // clicks do nothing, and only node clicks reach `vm.itemClick`.
    Scaffold(topBar = {
        AndroidView(factory = { MainToolbar(it).apply {
            // The toolbar title depends only on the network type; the `when` covers both LAN and
            // WLAN.
            when(type) {
                LanWifiNetworkInfoType.LanNetwork -> {
                    setTitle(context.getString(R.string.bs_network_lan))
                }
                LanWifiNetworkInfoType.WifiNetwork -> {
                    setTitle(context.getString(R.string.bs_network_wlan))
                }
            }
            setNavigationIcon(R.drawable.selector_button_back)
            setOnNavButtonClickListener {
                // Back navigation pops this screen from the app's nav controller.
                appState.navController.navigateUp()
            }
        } }, modifier = Modifier.fillMaxSize())
    }, backgroundColor = Color.Transparent, contentColor = MaterialTheme.colors.onBackground)
    { innerPadding ->
        BaseSettingsPageScreen(
            modifier = Modifier.padding(innerPadding),
            appState,
            uiState.items.values.toList(),
            onRefresh = { vm.reload() },
            onItemClick = {
                when (it) {
                    is BaseSettingItemState.BaseSettingGroupState -> { }
                    is BaseSettingItemState.BaseSettingNodeState -> vm.itemClick(it)
                }
            },
            onItemLongClick = {  }
        )
    }
}

/**
 * Wraps the shared value edit dialog for plain text fields. The caller's dismissal callback runs
 * on every close, before any result is delivered.
 */
@Composable
private fun ShowValueEdit(title: String, value: String, type: ValueInputType, onDialogDismissed: () -> Unit, onValueEdited: (String) -> Unit) {
    // `ShowDialog` is keyed on the title, which differs for each edited field.
    ShowDialog(title) {
        LevelsValueEditDialog.show(it.supportFragmentManager, it, LevelsValueInputDialogData(title, Double.MAX_VALUE, 0.0, value, 0.0, "", type, false)) { input, newValue ->
            onDialogDismissed()
            // A value is forwarded only when both `input` and `newValue` are non-null; otherwise
            // the close counts as a cancel and changes nothing.
            if (input != null && newValue != null) onValueEdited(newValue)
        }
    }
}
