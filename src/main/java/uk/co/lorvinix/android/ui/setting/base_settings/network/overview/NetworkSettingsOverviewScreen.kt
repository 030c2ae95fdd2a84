/*
 * Shows the network settings overview and turns view-model events into loading spinners, toasts,
 * navigation and pickers. One LaunchedEffect collects vm.events and routes each event. A second
 * watches the current back stack entry's saved state so that a finished direct connection can
 * resume a pending network update. The nullable showDialog state picks which dialog is composed,
 * and every dialog callback clears it. List clicks go through onSettingItemClick, which navigates
 * for some group ids and hands the rest to the view model.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.dashboard.DirectConnectionInfoFragmentArgs
import uk.co.lorvinix.android.ui.levels.LevelsValueEditDialog
import uk.co.lorvinix.android.ui.levels.LevelsValueInputDialogData
import uk.co.lorvinix.android.ui.levels.ValueInputType
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsPageScreen
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog
import uk.co.lorvinix.android.ui.shared.navigation.NavigationAction
import uk.co.lorvinix.android.utils.logd

@Composable
fun NetworkSettingsOverviewScreen(
    appState: MainAppState,
    onNavigate: (NavigationAction) -> Unit,
    vm: NetworkSettingsOverviewViewModel = koinViewModel(),
) {
    // The navigation lambdas below read state.systemId when an event arrives, not when the effect
    // starts.
    val state by vm.uiState.collectAsState()
    val showLoadingDialog = remember { mutableStateOf(false) }
    // Null means no dialog is shown. A SettingsAction event sets it, and each dialog's confirm,
    // select or dismiss callback resets it to null.
    val showDialog = remember { mutableStateOf<BaseSettingsNetworkAction?>(null) }

    // Both strings are resolved here because stringResource can only be called during composition,
    // not inside the coroutine below.
    val ultegra = stringResource(R.string.connect_scan_nav_final_to_router_2)
    val aeroWinEvo = stringResource(R.string.connect_scan_nav_final_current)
    val context = LocalContext.current
    // Keyed on context, so collection restarts only if the context changes; collectLatest cancels
    // a previous event's block if a new event arrives while it is suspended.
    LaunchedEffect(context) {
        // Provider passed on to the system configuration screens
        var provider = ultegra
        vm.events.collectLatest { event ->
            when (event) {
                NetworkSettingsScreenEvent.FullScreenLoading -> showLoadingDialog.value = true
                is NetworkSettingsScreenEvent.Error -> {
                    showLoadingDialog.value = false
                    Toast.makeText(context, "Error: ${event.error.message}", Toast.LENGTH_SHORT).show()
                }
                is NetworkSettingsScreenEvent.UpdateNetworkSettings -> {
                    // The var outlives this event, so a later IpAddressChecked navigates with the
                    // provider chosen here; before any update it stays the ultegra string.
                    provider = if (vm.boilerType == "aerowin_evo") aeroWinEvo else ultegra
                    // For aerowin_evo the system is scanned first, and the loading dialog stays up
                    // until a later event clears it.
                    if (vm.boilerType == "aerowin_evo") {
                        showLoadingDialog.value = true
                        vm.onEvent(NetworkSettingsScreenEvent.ScanSystem)
                    } else {
                        // Every other boiler type goes straight to configuration setup without a
                        // scan.
                        appState.navController.navigate(AppScreen.SystemConnectRoot.SystemConfigurationSetup.createRoute(
                                systemId = state.systemId,
                                provider = provider
                            )
                        )
                    }
                }
                is NetworkSettingsScreenEvent.InitializeDirectConnection -> {
                    // The direct connection fragment receives the system id and boiler type as
                    // arguments.
                    onNavigate(NavigationAction.NavigateTo(R.id.directConnectionInfoFragment, DirectConnectionInfoFragmentArgs(state.systemId, vm.boilerType).toBundle()))
                }

                is NetworkSettingsScreenEvent.SettingsAction -> showDialog.value = event.action
                is NetworkSettingsScreenEvent.IpAddressChecked -> {
                    showLoadingDialog.value = false
                    // A true result, or a biowin2 boiler whatever the result, leads to setup;
                    // otherwise the review screen opens, with the system id passed as the barcode.
                    if(event.data || vm.boilerType == "biowin2") {
                        appState.navController.navigate(AppScreen.SystemConnectRoot.SystemConfigurationSetup.createRoute(systemId = state.systemId, provider = provider)
                        )
                    } else {
                        appState.navController.navigate(AppScreen.SystemConnectRoot.SystemConfigurationReview.createRoute(
                                barcode = state.systemId,
                                provider = provider
                            )
                        )
                    }
                }

                // Null and any unhandled event only hide the loading dialog.
                null -> showLoadingDialog.value = false
                else -> showLoadingDialog.value = false
            }
        }
    }

    LaunchedEffect(context) {
        // If the current entry has no saved state handle, nothing is collected.
        appState.navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
            combine(
                handle.getStateFlow("direct_connection_completed", false),
                handle.getStateFlow("pending_action", "")
            ) { first, second ->
                first to second
            }.collect { (completed, data) ->
                logd("direct connection completed: $completed")
                // Both keys must be set. For example, (true, "network_settings") triggers the
                // update, and the reset then emits (false, ""), which this check ignores, so the
                // same completion never fires twice.
                if (completed && data.isNotBlank()) {
                    // Any other non-blank pending value is cleared without an action.
                    if (data == "network_settings") vm.goToUpdateNetworkSettings()
                    handle["pending_action"] = ""
                    handle["direct_connection_completed"] = false
                }
            }
        }
    }

    // The loading fragment is composed only while the flag is true; events and dialog flows switch
    // it.
    if(showLoadingDialog.value) {
        ShowDialog(true) { activity ->
            LoadingDialogFragment.show(activity, context.getString(R.string.common_loading))
        }
    }

    showDialog.value?.let { dialogState ->
        when (dialogState) {
            BaseSettingsNetworkAction.NetworkSettingsRequireDirectConnection -> {
                // When confirmed, "pending_action" is stored before the direct connection starts,
                // so the second effect can finish the update once "direct_connection_completed"
                // turns true.
                val data = DialogData.networkSettingsUpdateNotAvailable(context)
                ShowAlertDialog(data) { _ ->
                    appState.navController.currentBackStackEntry?.savedStateHandle?.set("pending_action", "network_settings")
                    showDialog.value = null
                    vm.initializeDirectConnection()
                }
            }

            is BaseSettingsNetworkAction.PickAlarmStatus -> {
                // On selection, the action is copied with the chosen option's identifier and sent
                // back to the view model; dismissing only closes the sheet.
                ShowDialog(dialogState.alarmInfoStatus) { activity ->
                    val bottomSheetDialog = BottomSheetDialog.show(
                        activity.supportFragmentManager,
                        dialogState.options(activity).toMutableList()
                    ) {
                        showDialog.value = null
                        vm.onActionResult(dialogState.copy(selectedOption = it.getIdentifier()))
                    }

                    bottomSheetDialog.setActionDismiss { showDialog.value = null }
                    bottomSheetDialog
                }
            }
            is BaseSettingsNetworkAction.PickVpnActiveStatus -> {
                // The VPN status picker uses the same select-or-dismiss pattern as the alarm
                // status picker.
                ShowDialog(dialogState.vpnActiveStatus) { activity ->
                    val bottomSheetDialog = BottomSheetDialog.show(
                        activity.supportFragmentManager,
                        dialogState.options(activity).toMutableList()
                    ) {
                        showDialog.value = null
                        vm.onActionResult(dialogState.copy(selectedOption = it.getIdentifier()))
                    }

                    bottomSheetDialog.setActionDismiss { showDialog.value = null }
                    bottomSheetDialog
                }
            }
            is BaseSettingsNetworkAction.EditAlarmUrl -> {
                // The numeric value editor is reused in TEXT mode with the current option as its
                // start value, for entering an IP address.
                ShowDialog(dialogState.alarmInfoStatus) { activity ->
                    LevelsValueEditDialog.show(
                        activity.supportFragmentManager,
                        activity,
                        data = LevelsValueInputDialogData(
                            title = activity.getString(R.string.enter_ip_address),
                            maxValue = Double.MAX_VALUE,
                            minValue = 0.0,
                            value = dialogState.selectedOption,
                            increment = 0.0,
                            unit = "",
                            type = ValueInputType.TEXT,
                            showMinMax = false
                        ),
                    ) { text, value ->
                        showDialog.value = null
                        // A null text means the dialog was cancelled; a value is reported only
                        // when it is non-null.
                        if(text == null) return@show
                        if(value != null) vm.onActionResult(dialogState.copy(selectedOption = value))
                    }
                }
            }
            else -> {}
        }
    }

    Scaffold(
        topBar = {
            AndroidView(
                factory = {
                    MainToolbar(it).apply {
                        // The toolbar is a classic View, built once in the factory, so its title
                        // and listener are set only at creation.
                        setTitle(context.getString(R.string.system_settings_network))
                        setNavigationIcon(R.drawable.ic_toolbar_back_button)
                        setOnNavButtonClickListener { appState.navController.navigateUp() }
                    }
                },
                modifier = Modifier.fillMaxWidth(1f)
            )
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground,
    ) {
        // Items are shown in the iteration order of the state's map values; pull-to-refresh
        // reloads through the view model, and long clicks do nothing.
        BaseSettingsPageScreen(
            modifier = Modifier.padding(it),
            appState = appState,
            items = state.items.values.toList(),
            onRefresh = { vm.reload() },
            onItemClick = { baseSettingItemState ->
                onSettingItemClick(appState, vm, baseSettingItemState)
            },
            onItemLongClick = { }
        )
    }
}

private fun onSettingItemClick(appState: MainAppState, model: NetworkSettingsOverviewViewModel, baseSettingItemState: BaseSettingItemState) {
    // Groups "certificate", "lanSettings" and "wlanSettings" navigate to their own screens;
    // "wlanSettings" navigates only when enabled, and a disabled one is ignored rather than passed
    // to the model. All other groups and every node go to model.itemClick.
    when (baseSettingItemState) {
        is BaseSettingItemState.BaseSettingGroupState -> {
            when (baseSettingItemState.id) {
                "certificate" -> appState.navController.navigate(AppScreen.BaseSystemSettingsRoot.CertificateSettings.route)
                "lanSettings" -> appState.navController.navigate(AppScreen.BaseSystemSettingsRoot.LanSettings.route)
                "wlanSettings" -> if (baseSettingItemState.enabled) appState.navController.navigate(AppScreen.BaseSystemSettingsRoot.WifiSettings.route)
                else -> model.itemClick(baseSettingItemState)
            }
        }

        is BaseSettingItemState.BaseSettingNodeState -> {
            model.itemClick(baseSettingItemState)
        }
    }
}
