/*
 * Runs the Wi-Fi pairing screen. It collects UI state and one-off events from
 * WifiPairingViewModel, turns each event into a toast, a permission request, a settings screen,
 * navigation or a stored dialog event, and draws the network list over pulsing circles. A single
 * MutableState from createDialogState holds the event whose dialog is showing. The event collector
 * writes to it, the dialog when block reads it on each composition, and each dialog result handler
 * sets it back to null before calling into the view model. Permission and settings launchers
 * report back through refreshPermissionState, and taps on the list dispatch on each network's
 * connection state.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.ExpandingCirclesBackground
import uk.co.lorvinix.android.ui.add_system.system_search.SystemItemConnectionState
import uk.co.lorvinix.android.ui.add_system.system_search.WifiPermissionInfo
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog

/**
 * Because the state is rememberSaveable, a pending dialog event survives recreation of the screen
 * rather than being lost with the composition.
 */
@Composable
private fun createDialogState(): MutableState<WifiParingScreenEvent?> {
    return rememberSaveable { mutableStateOf<WifiParingScreenEvent?>(value = null) }
}

private fun dialogEvent(state: MutableState<WifiParingScreenEvent?>): WifiParingScreenEvent? {
    return state.value
}

/**
 * A non-null event makes the dialog when block in WifiParingScreen show the matching dialog on the
 * next recomposition. Null shows nothing.
 */
private fun setDialogEvent(
    state: MutableState<WifiParingScreenEvent?>,
    event: WifiParingScreenEvent?,
) {
    state.value = event
}

/**
 * The result code and data are ignored. The view model re-reads permission, GPS and Wi-Fi state
 * itself, because the user may have changed any of them on the settings screen.
 */
private fun onSettingsResult(model: WifiPairingViewModel, result: ActivityResult) {
    model.refreshPermissionState()
}

/**
 * The per-permission grant map is not inspected. The refresh reads the current permission state
 * directly.
 */
private fun onNearbyPermissionsResult(model: WifiPairingViewModel, permissions: Map<String, Boolean>) {
    model.refreshPermissionState()
}

/**
 * The same refresh as for nearby devices, so location grants and denials go through one path.
 */
private fun onLocationPermissionsResult(model: WifiPairingViewModel, permissions: Map<String, Boolean>) {
    model.refreshPermissionState()
}

/**
 * Only called from the NeedsWifiCredentials dialog, so the cast holds. Any other event type here
 * would throw ClassCastException.
 */
private fun onPasswordEntered(
    model: WifiPairingViewModel,
    screenEvent: WifiParingScreenEvent,
    dialogState: MutableState<WifiParingScreenEvent?>,
    ssid: String?,
    password: String,
) {
    // The dialog event is cleared before configuring, so the password dialog is not shown again
    // while the view model works on the credentials.
    setDialogEvent(state = dialogState, event = null)
    model.configureWifiNetworkWithCredentials(
        (screenEvent as WifiParingScreenEvent.NeedsWifiCredentials).itemState,
        ssid,
        password
    )
}

/**
 * Closes the warning on any button. Only the positive key resends the stored ssid, password and
 * item with the extra true argument. Any other key drops the attempt without exiting.
 */
private fun onNoPasswordWarningResult(
    model: WifiPairingViewModel,
    screenEvent: WifiParingScreenEvent.WifiNoPasswordWarning,
    dialogState: MutableState<WifiParingScreenEvent?>,
    buttonKey: String,
) {
    setDialogEvent(state = dialogState, event = null)
    if (buttonKey == DialogButtonData.keyButtonPositive) {
        // User confirmed to continue with the empty password
        model.configureWifiNetworkWithCredentials(
            screenEvent.itemState,
            screenEvent.ssid,
            screenEvent.password,
            true
        )
    }
}

/**
 * Shared by ConnectionError and HomeWifiConnectionError. Positive reconnects, neutral skips
 * configuration, and every other key leaves the flow through onExit.
 */
private fun onWifiReconnectDialogResult(
    model: WifiPairingViewModel,
    onExit: () -> Unit,
    dialogState: MutableState<WifiParingScreenEvent?>,
    buttonKey: String,
) {
    setDialogEvent(state = dialogState, event = null)

    when (buttonKey) {
        DialogButtonData.keyButtonPositive -> {
            model.reconnectToWifiNetwork()
        }
        DialogButtonData.keyButtonNeutral -> {
            model.skipConfiguration()
        }
        else -> {
            onExit()
        }
    }
}

/**
 * For UDPIPError: the positive key restarts UDP and any other key exits. It is the same two-way
 * mapping as the generic and broadcast UDP handlers.
 */
private fun onUdpIpDialogResult(
    model: WifiPairingViewModel,
    onExit: () -> Unit,
    dialogState: MutableState<WifiParingScreenEvent?>,
    buttonKey: String,
) {
    setDialogEvent(state = dialogState, event = null)
    if (buttonKey == DialogButtonData.keyButtonPositive) {
        model.restartUDP()
    } else {
        onExit()
    }
}

/**
 * For UDPGenericError: positive restarts UDP, anything else calls onExit.
 */
private fun onUdpGenericDialogResult(
    model: WifiPairingViewModel,
    onExit: () -> Unit,
    dialogState: MutableState<WifiParingScreenEvent?>,
    buttonKey: String,
) {
    setDialogEvent(state = dialogState, event = null)
    if (buttonKey == DialogButtonData.keyButtonPositive) {
        model.restartUDP()
    } else {
        onExit()
    }
}

/**
 * For UDPBroadcastError: positive restarts UDP, anything else calls onExit.
 */
private fun onUdpBroadcastDialogResult(
    model: WifiPairingViewModel,
    onExit: () -> Unit,
    dialogState: MutableState<WifiParingScreenEvent?>,
    buttonKey: String,
) {
    setDialogEvent(state = dialogState, event = null)
    if (buttonKey == DialogButtonData.keyButtonPositive) {
        model.restartUDP()
    } else {
        onExit()
    }
}

/**
 * For CertificateError: positive retries configureCertificate, neutral skips configuration, and
 * any other key exits.
 */
private fun onCertificateDialogResult(
    model: WifiPairingViewModel,
    onExit: () -> Unit,
    dialogState: MutableState<WifiParingScreenEvent?>,
    buttonKey: String,
) {
    setDialogEvent(state = dialogState, event = null)
    when (buttonKey) {
        DialogButtonData.keyButtonPositive -> {
            model.configureCertificate()
        }
        DialogButtonData.keyButtonNeutral -> {
            model.skipConfiguration()
        }
        else -> {
            onExit()
        }
    }
}

/**
 * Handles the WifiConnectionCheckError dialog. It uses the same three-way mapping as
 * onCertificateDialogResult, so a positive press also calls configureCertificate.
 */
private fun onCertificateRetryDialogResult(
    model: WifiPairingViewModel,
    onExit: () -> Unit,
    dialogState: MutableState<WifiParingScreenEvent?>,
    buttonKey: String,
) {
    setDialogEvent(state = dialogState, event = null)
    when (buttonKey) {
        DialogButtonData.keyButtonPositive -> {
            model.configureCertificate()
        }
        DialogButtonData.keyButtonNeutral -> {
            model.skipConfiguration()
        }
        else -> {
            onExit()
        }
    }
}

/**
 * Called from the permission info item's action. It passes true to startScan.
 */
private fun onScanRequested(model: WifiPairingViewModel) {
    model.startScan(true)
}

/**
 * The BSSID is the LazyColumn item key. Compose requires keys to be unique within the list, so two
 * networks with the same bssid would make the list throw.
 */
private fun getNetworkKey(networkState: WifiListItemState): Any {
    return networkState.bssid
}

private fun popBackStack(state: MainAppState) {
    state.navController.popBackStack()
}

private fun invokeButtonAction(onActionClick: () -> Unit) {
    onActionClick()
}

/**
 * Screen entry point. The view model is created by Koin with hasLocationPermission as a parameter,
 * so that value only matters when the view model is first created for this owner.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun WifiParingScreen(
    appState: MainAppState,
    hasLocationPermission: Boolean,
    onExit: () -> Unit,
    onActionClick: () -> Unit,
    vm: WifiPairingViewModel = koinViewModel(parameters = { parametersOf(hasLocationPermission) }),
) {
    // Each new uiState value recomposes the screen and the network list.
    val screenState by vm.uiState.collectAsState()
    val showDialog = createDialogState()
    // Reading the state here subscribes this composition to it, so setDialogEvent anywhere in the
    // screen triggers a redraw of the dialog block.
    val event = dialogEvent(state = showDialog)
    // Used for the location source and Wi-Fi settings screens. Returning from either calls
    // onSettingsResult.
    val settingsStateLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingsResult(model = vm, result = result)
        }
    // Coarse and fine location are requested together. The callback runs once the system
    // permission dialog returns.
    val locationPermissionLauncher = rememberMultiplePermissionsState(
        listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    ) { permissions ->
        onLocationPermissionsResult(model = vm, permissions = permissions)
    }
    val wifiDevicesPermissionLauncher = rememberMultiplePermissionsState(
        listOf(Manifest.permission.NEARBY_WIFI_DEVICES)
    ) { permissions ->
        onNearbyPermissionsResult(model = vm, permissions = permissions)
    }
    // These flags remember that a request was already made, so a later MissingPermissions event
    // opens app settings instead of asking again. Being saveable, they survive recreation.
    var wifiDevicesRequested by rememberSaveable { mutableStateOf(false) }
    var locationRequested by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // Keyed on context, so the collector restarts only when the context changes, not on each
    // recomposition.
    LaunchedEffect(context) {
        // collectLatest cancels handling of an earlier event if a newer one arrives while it is
        // still suspended.
        vm.events.collectLatest { newEvent ->
            val permissionAction = newEvent
            when (permissionAction) {
                is WifiParingScreenEvent.Error -> {
                    // Clears any open dialog, then reports the error message as a short toast.
                    setDialogEvent(state = showDialog, event = null)
                    Toast.makeText(context, "Error: ${permissionAction.error.message}", Toast.LENGTH_SHORT)
                        .show()
                }

                is WifiParingScreenEvent.MissingPermissions -> {
                    val missingPermissionsEvent = permissionAction
                    setDialogEvent(state = showDialog, event = null)

                    // Open the matching settings screen or request the missing permission
                    if (missingPermissionsEvent.permissionState.gpsEnabled == false)
                        // Checks run in a fixed order and only the first unmet one acts per event:
                        // GPS off, then nearby Wi-Fi permission, then location permission, then
                        // Wi-Fi off.
                        settingsStateLauncher
                            .launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    else if (missingPermissionsEvent.permissionState.nearbyWifiDevicesPermission == false) {
                        // Example: on the first event with both false, the system prompt is shown
                        // and wifiDevicesRequested becomes true. On the next event the app details
                        // settings screen opens instead.
                        val rationale = wifiDevicesPermissionLauncher.shouldShowRationale || wifiDevicesRequested
                        if (rationale) {
                            val intent = Intent()
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", context.packageName, null)
                            intent.setData(uri)
                            // Started directly from the context, not through
                            // settingsStateLauncher, so returning from app details does not call
                            // refreshPermissionState.
                            context.startActivity(intent)
                        } else {
                            wifiDevicesRequested = true
                            wifiDevicesPermissionLauncher.launchMultiplePermissionRequest()
                        }
                    } else if (!missingPermissionsEvent.permissionState.locationPermissionReady) {
                        // The same request-once, then settings, rule as nearby Wi-Fi, tracked by
                        // locationRequested.
                        val rationale = locationPermissionLauncher.shouldShowRationale || locationRequested
                        if (rationale) {
                            val intent = Intent()
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", context.packageName, null)
                            intent.setData(uri)
                            context.startActivity(intent)
                        } else {
                            locationRequested = true
                            locationPermissionLauncher.launchMultiplePermissionRequest()
                        }
                    } else if (!missingPermissionsEvent.permissionState.wifiEnabled) {
                        // Reached only when GPS and both permissions are in order but Wi-Fi is
                        // off.
                        settingsStateLauncher
                            .launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                }

                is WifiParingScreenEvent.ScanError -> {
                    val scanErrorEvent = permissionAction
                    setDialogEvent(state = showDialog, event = null)
                    Toast.makeText(context, "Scan Error: ${scanErrorEvent.exception.message}", Toast.LENGTH_SHORT)
                        .show()
                }

                is WifiParingScreenEvent.NeedsWifiCredentials -> {
                    // Storing the event opens the password dialog below. The event keeps the
                    // itemState that onPasswordEntered later needs.
                    setDialogEvent(state = showDialog, event = permissionAction)
                }

                WifiParingScreenEvent.Success -> {
                    setDialogEvent(state = showDialog, event = null)
                    // The network-settings flow goes to PrepareActivation with the view model's
                    // boilerType. Otherwise it goes to SystemActivate. The same choice is made
                    // when a CONNECTED list item is tapped.
                    val nextScreenRoute = when {
                        vm.isNetworkSettings() -> AppScreen.SystemConnectRoot.PrepareActivation.createRoute(vm.boilerType)
                        else -> AppScreen.SystemConnectRoot.SystemActivate.route
                    }
                    appState.navController.navigate(nextScreenRoute)
                }

                // A null event just clears any dialog.
                null -> {
                    setDialogEvent(state = showDialog, event = null)
                }
                // Handle specific error events with configurable dialogs
                is WifiParingScreenEvent.ConnectionError -> {
                    // Each error event below is stored as is, and the dialog block picks the
                    // dialog and handler for its type.
                    setDialogEvent(state = showDialog, event = permissionAction)
                }
                is WifiParingScreenEvent.HomeWifiConnectionError -> {
                    setDialogEvent(state = showDialog, event = permissionAction)
                }
                is WifiParingScreenEvent.CertificateError -> {
                    setDialogEvent(state = showDialog, event = permissionAction)
                }
                is WifiParingScreenEvent.WifiConnectionCheckError -> {
                    setDialogEvent(state = showDialog, event = permissionAction)
                }
                is WifiParingScreenEvent.UDPBroadcastError -> {
                    setDialogEvent(state = showDialog, event = permissionAction)
                }
                is WifiParingScreenEvent.UDPIPError -> {
                    setDialogEvent(state = showDialog, event = permissionAction)
                }
                is WifiParingScreenEvent.UDPGenericError -> {
                    setDialogEvent(state = showDialog, event = permissionAction)
                }
                is WifiParingScreenEvent.WifiNoPasswordWarning -> {
                    setDialogEvent(state = showDialog, event = permissionAction)
                }
            }
        }
    }
    // Show appropriate dialog based on event type
    when (val capturedEvent = event) {
        is WifiParingScreenEvent.NeedsWifiCredentials -> {
            // ShowDialog provides the activity, so the password fragment can use its
            // supportFragmentManager. The item's name and hidden flag decide what the dialog asks
            // for.
            ShowDialog(capturedEvent.itemState) { activity ->
                WifiPasswordDialog.show(
                    activity.supportFragmentManager,
                    activity,
                    PasswordInputDialogData(capturedEvent.itemState.name, capturedEvent.itemState.isHiddenNetwork)
                ) { ssid, password ->
                    onPasswordEntered(model = vm, screenEvent = capturedEvent, dialogState = showDialog, ssid = ssid, password = password)
                }
            }
        }

        // Wi-Fi connection error dialog
        is WifiParingScreenEvent.ConnectionError,
        is WifiParingScreenEvent.HomeWifiConnectionError -> {
            // Both Wi-Fi connection error types share one dialog and the reconnect handler.
            val wifiErrorDialogData = DialogData.Companion.WifiConnectionError.show(context)
            ShowAlertDialog(wifiErrorDialogData) { buttonKey ->
                onWifiReconnectDialogResult(model = vm, onExit = onExit, dialogState = showDialog, buttonKey = buttonKey)
            }
        }

        // Certificate Configuration Error Dialog
        is WifiParingScreenEvent.CertificateError -> {
            // The event's message is passed into the certificate dialog text.
            val certErrorDialogData = DialogData.certificateConfigurationError(context, capturedEvent.message)
            ShowAlertDialog(certErrorDialogData) { buttonKey ->
                onCertificateDialogResult(model = vm, onExit = onExit, dialogState = showDialog, buttonKey = buttonKey)
            }
        }

        // Wi-Fi connection check error dialog
        is WifiParingScreenEvent.WifiConnectionCheckError -> {
            // This dialog's result goes through the certificate retry handler, not a Wi-Fi
            // specific one.
            val wifiCheckErrorDialogData = DialogData.wifiConnectionCheckError(context)
            ShowAlertDialog(wifiCheckErrorDialogData) { buttonKey ->
                onCertificateRetryDialogResult(model = vm, onExit = onExit, dialogState = showDialog, buttonKey = buttonKey)
            }
        }

        // UDP Broadcast Error Dialog
        is WifiParingScreenEvent.UDPBroadcastError -> {
            val udpBroadcastErrorDialogData = DialogData.udpBroadcastError(context)
            ShowAlertDialog(udpBroadcastErrorDialogData) { buttonKey ->
                onUdpBroadcastDialogResult(model = vm, onExit = onExit, dialogState = showDialog, buttonKey = buttonKey)
            }
        }

        // UDP IP Error Dialog
        is WifiParingScreenEvent.UDPIPError -> {
            val udpIPErrorDialogData = DialogData.udpIPError(context)
            ShowAlertDialog(udpIPErrorDialogData) { buttonKey ->
                onUdpIpDialogResult(model = vm, onExit = onExit, dialogState = showDialog, buttonKey = buttonKey)
            }
        }

        // UDP Generic Error Dialog
        is WifiParingScreenEvent.UDPGenericError -> {
            val udpGenericErrorDialogData = DialogData.udpGenericError(context)
            ShowAlertDialog(udpGenericErrorDialogData) { buttonKey ->
                onUdpGenericDialogResult(model = vm, onExit = onExit, dialogState = showDialog, buttonKey = buttonKey)
            }
        }

        // Empty Password Warning Dialog
        is WifiParingScreenEvent.WifiNoPasswordWarning -> {
            val emptyPasswordWarningDialogData = DialogData.wifiEmptyPasswordWarning(context)
            // The captured warning event carries the ssid, password and item needed to resend the
            // credentials if the user continues.
            ShowAlertDialog(emptyPasswordWarningDialogData) { buttonKey ->
                onNoPasswordWarningResult(model = vm, screenEvent = capturedEvent, dialogState = showDialog, buttonKey = buttonKey)
            }
        }

        // With no stored event, no dialog is drawn.
        null -> { }

        // Events without a dialog clear the stored dialog event
        else -> {
            // Event types that have no dialog, such as Success or MissingPermissions, are cleared
            // if they reach the stored state.
            setDialogEvent(state = showDialog, event = null)
        }
    }
    // The background is transparent so that whatever sits behind the screen shows through.
    Scaffold(
        topBar = {
            renderToolbarPane(
                onActionClick = onActionClick,
                state = appState
            )
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground
    ) { paddingValues ->
        renderWifiParingContent(
            permissionStateHolder = screenState,
            model = vm,
            state = appState,
            modifier = Modifier.padding(paddingValues)
        )
    }
}

/**
 * Hosts the view-based MainToolbar. The factory runs only when the view is first created, so the
 * listeners keep the onActionClick and state from that first composition.
 */
@Composable
private fun renderToolbarPane(
    onActionClick: () -> Unit,
    state: MainAppState,
) {
    AndroidView(
        factory = { context -> createToolbar(onActionClick, state, context) },
        modifier = Modifier
            .fillMaxWidth()
    )
}

/**
 * The navigation icon's click calls onActionClick. The help action icon's click pops the
 * navigation back stack.
 */
private fun createToolbar(
    onActionClick: () -> Unit,
    state: MainAppState,
    context: Context,
): MainToolbar {
    val toolbar = MainToolbar(context)
    toolbar.setTitle(R.string.heading_title)
    toolbar.setNavigationIcon(R.drawable.ic_nav_back)
    toolbar.setOnNavButtonClickListener { invokeButtonAction(onActionClick) }
    toolbar.setActionIcon(R.drawable.ic_action_help)
    toolbar.setOnActionButtonClickListener { popBackStack(state) }
    return toolbar
}

/**
 * Stacks three layers in one Box: pulsing circles, a centred state icon, and the scrollable
 * network list on top.
 */
@Composable
private fun renderWifiParingContent(
    permissionStateHolder: WifiParingScreenState,
    model: WifiPairingViewModel,
    state: MainAppState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Missing permissions take priority. For example, a CONNECTED state without all
        // permissions still gives the grey pulse. With all permissions, CONNECTED is green and
        // every other state is blue.
        val pulseColor = if (!permissionStateHolder.permissionState.hasAllPermissions()) {
            AppColors.brand_charcoalGrey30
        } else if (permissionStateHolder.state == WiFiHomePairingConnectionState.CONNECTED) {
            AppColors.brand_green
        } else {
            AppColors.scanCirclesBlue
        }

        // The circles use the same color at 20 percent alpha, while the centre icon background
        // uses it at full strength.
        ExpandingCirclesBackground(
            Modifier.fillMaxSize(),
            pulseColor.copy(alpha = 0.2f)
        )

        // Connection state icon in the middle of the circles
        val stateIcon = when (permissionStateHolder.state) {
            WiFiHomePairingConnectionState.CONNECTED -> ImageVector.vectorResource(R.drawable.ic_check_circle)
            else -> ImageVector.vectorResource(R.drawable.ic_wifi_open)
        }
        Icon(
            imageVector = stateIcon,
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .align(Alignment.Center)
                .background(pulseColor, CircleShape)
                .padding(12.dp),
            tint = Color.White
        )

        // The 100dp top padding keeps the first items from starting at the very top. Centred
        // arrangement places a short list in the middle of the screen.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = 100.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Center
        ) {
            populateNetworkList(permissionStateHolder, model, state, this)
        }
    }
}

/**
 * Adds one keyed row per network and, when permissions are missing, a trailing permission info
 * row.
 */
private fun populateNetworkList(
    permissionStateHolder: WifiParingScreenState,
    model: WifiPairingViewModel,
    state: MainAppState,
    scope: LazyListScope,
) {
    val networkList = permissionStateHolder.networks
    scope.items(
        networkList,
        key = { item ->
            getNetworkKey(
                networkState = item
            )
        }
    ) { item ->
        WifiListItem(
            Modifier.animateItem(),
            item
        ) { networkState ->
            when (networkState.state) {
                // Tapping a READY network starts configuring it, and tapping a CONNECTING one asks
                // the view model to treat the connection as made.
                SystemItemConnectionState.READY -> model.configureWifiNetwork(networkState)
                SystemItemConnectionState.CONNECTING -> model.assumeWifiConnection()
                SystemItemConnectionState.CONNECTED -> {
                    // Navigate to the next setup screen
                    val nextScreenRoute = when {
                        model.isNetworkSettings() -> AppScreen.SystemConnectRoot.PrepareActivation.createRoute(model.boilerType)
                        else -> AppScreen.SystemConnectRoot.SystemActivate.route
                    }
                    state.navController.navigate(nextScreenRoute)
                }
            }
        }
    }

    // Add permission info as the last item if permissions are missing
    if (!permissionStateHolder.permissionState.hasAllPermissions()) {
        // A fixed string key, distinct from the bssid keys, so the info row keeps its identity as
        // networks come and go.
        scope.item(
            key = "permission_info",
        ) {
            renderPermissionInfoItem(
                model = model,
                permissionStateHolder = permissionStateHolder
            )
        }
    }
}

/**
 * The info row's action starts a new scan through onScanRequested. It does not open a permission
 * request.
 */
@Composable
private fun renderPermissionInfoItem(
    model: WifiPairingViewModel,
    permissionStateHolder: WifiParingScreenState,
) {
    WifiPermissionInfo(
        state = permissionStateHolder.permissionState,
        onAction = { onScanRequested(model = model) }
    )
}
