/*
 * Builds the Compose screen for connecting directly to a system over Wi-Fi, and turns the view
 * model's connection events into navigation, system-settings launches, permission requests or an
 * error dialog. DirectConnectionScreen passes a DirectConnectionViewModel's callbacks and event
 * flow into DirectConnectionUiLogicWrapper. The wrapper collects those events and always draws the
 * regular content after any dialog. When a settings screen opened through the launcher or a
 * permission request returns, the wrapper calls connectDirectly(true) to retry, so the view model
 * is expected to check again and emit a fresh event. The regular content is a scaffold with a
 * view-based toolbar and a permission info panel whose button also retries the connection.
 */
@file:JvmName("DirectConnectionScreenKt")

package uk.co.lorvinix.android.ui.setting.base_settings.direct_connection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.system_search.WifiPermissionInfo
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.dashboard.DirectWifiConnectionEvent
import uk.co.lorvinix.android.ui.dashboard.SystemInfoEmptyStateData
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog

/**
 * onExit becomes the toolbar's navigation-button handler and onShowLog its action-button handler;
 * the model defaults to one supplied by Koin.
 */
@Composable
fun DirectConnectionScreen(
    appState: MainAppState,
    onShowLog: () -> Unit,
    onExit: () -> Unit,
    model: DirectConnectionViewModel = koinViewModel(),
    onConnected: () -> Unit,
) {
    DirectConnectionUiLogicWrapper(
        connectDirectly = { forceSkipWarning -> model.connectDirectly(forceSkipWarning) },
        directConnectionEventsFlow = model.directConnectionEvents,
        reconnectToWifiNetwork = { model.reconnectToWifiNetwork() },
        cancelWifiConnection = { model.cancelWifiConnection() },
        onConnected = onConnected,
        regularContent = {
            DirectConnectionContent(model, onExit, onShowLog)
        }
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DirectConnectionUiLogicWrapper(
    connectDirectly: (Boolean) -> Unit,
    directConnectionEventsFlow: Flow<DirectWifiConnectionEvent>,
    reconnectToWifiNetwork: () -> Unit,
    cancelWifiConnection: () -> Unit,
    onConnected: () -> Unit = {},
    regularContent: @Composable () -> Unit,
) {
    // Holds the last event that is neither Success nor MissingPermissions, so the dialog below can
    // be chosen; rememberSaveable keeps this and the two flags across activity recreation.
    var showDialog by rememberSaveable { mutableStateOf<DirectWifiConnectionEvent?>(null) }
    // These flags record that the system permission dialog has already been shown once, so a later
    // MissingPermissions event for the same permission opens the app details settings instead of
    // asking again.
    var wifiDevicesRequested by rememberSaveable { mutableStateOf(false) }
    var locationRequested by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current

    // Whatever result the settings screen returns, the connection is retried with forceSkipWarning
    // set to true.
    val settingsStateLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        connectDirectly(true)
    }
    // This callback runs when the user answers the request, granted or not, and retries the
    // connection.
    val locationPermissionLauncher = rememberMultiplePermissionsState(
        listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
        ),
    ) {
        connectDirectly(true)
    }
    val wifiDevicesPermissionLauncher = rememberMultiplePermissionsState(
        listOf("android.permission.NEARBY_WIFI_DEVICES"),
    ) {
        connectDirectly(true)
    }

    // Keyed on context, so collection restarts only when the context changes; collectLatest
    // cancels handling of an event if a newer one arrives first.
    LaunchedEffect(context) {
        directConnectionEventsFlow.collectLatest { event: DirectWifiConnectionEvent ->
            when (event) {
                is DirectWifiConnectionEvent.Success -> onConnected()
                is DirectWifiConnectionEvent.MissingPermissions -> {
                    // Any pending dialog is dropped before a permission or settings step is
                    // started.
                    showDialog = null
                    val permState = event.permissionState
                    // Only the first failing check is handled per event, in this order: GPS,
                    // nearby Wi-Fi permission, location permission, Wi-Fi. For example, with GPS
                    // and Wi-Fi both off, only location settings open; the retry after returning
                    // emits a new event that then reaches the Wi-Fi check.
                    when {
                        // Comparing with false means a null value skips this branch; the same
                        // holds for the nearby Wi-Fi devices check.
                        permState.gpsEnabled == false -> {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            settingsStateLauncher.launch(intent)
                        }
                        // When the permission can no longer be requested, the app details settings are opened instead
                        permState.nearbyWifiDevicesPermission == false -> {
                            // shouldShowRationale turns true after a denial, and the flag covers
                            // the case where it is false again, so any second attempt goes to the
                            // app settings.
                            if (wifiDevicesPermissionLauncher.shouldShowRationale || wifiDevicesRequested) {
                                val intent = Intent().apply {
                                    this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    this.data = Uri.fromParts("package", context.packageName, null)
                                }
                                // Started with startActivity rather than a launcher, so returning
                                // from this screen does not retry the connection.
                                context.startActivity(intent)
                            } else {
                                wifiDevicesRequested = true
                                wifiDevicesPermissionLauncher.launchMultiplePermissionRequest()
                            }
                        }

                        !permState.locationPermissionReady -> {
                            if (locationPermissionLauncher.shouldShowRationale || locationRequested) {
                                val intent = Intent().apply {
                                    this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    this.data = Uri.fromParts("package", context.packageName, null)
                                }
                                context.startActivity(intent)
                            } else {
                                locationRequested = true
                                locationPermissionLauncher.launchMultiplePermissionRequest()
                            }
                        }
                        // Wi-Fi settings go through the result launcher, so returning from them
                        // triggers a retry.
                        !permState.wifiEnabled -> {
                            val action = Settings.ACTION_WIFI_SETTINGS
                            val intent = Intent(action)
                            settingsStateLauncher.launch(intent)
                        }
                    }
                }
                else -> {
                    showDialog = event
                }
            }
        }
    }

    // Only WifiConnectionError and Error show a dialog; any other stored event is cleared on this
    // composition without being shown.
    when (showDialog) {
        is DirectWifiConnectionEvent.WifiConnectionError,
        is DirectWifiConnectionEvent.Error -> {
            ShowAlertDialog(
                DialogData.directConnectionError(context),
                { key ->
                    showDialog = null
                    // The positive button reconnects to the Wi-Fi network; any other key cancels
                    // the Wi-Fi connection.
                    if (key == DialogButtonData.keyButtonPositive) {
                        reconnectToWifiNetwork()
                    } else {
                        cancelWifiConnection()
                    }
                },
            )
        }

        null -> {
            // No-op
        }

        else -> {
            showDialog = null
        }
    }
    regularContent()
}

@Composable
private fun DirectConnectionContent(
    model: DirectConnectionViewModel,
    onNavButtonInvoke: () -> Unit,
    onActionButtonInvoke: () -> Unit
) {
    // Collecting the state makes the panel recompose whenever the view model publishes new
    // empty-state data.
    val uiState by model.state.collectAsState()
    Scaffold(
        topBar = {
            MainToolbarView(onNavButtonInvoke, onActionButtonInvoke)
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground,
    ) { padding ->
        PermissionInfoContent(model, uiState, padding)
    }
}

@Composable
private fun PermissionInfoContent(
    model: DirectConnectionViewModel,
    uiState: SystemInfoEmptyStateData,
    padding: PaddingValues,
) {
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        // permissionState is force-unwrapped, so this throws if the state has no permission data;
        // the button is enabled only while no action is loading.
        WifiPermissionInfo(
            Modifier.align(Alignment.Center),
            uiState.permissionState!!,
            !uiState.actionLoading,
            {
                model.connectDirectly(true)
            }
        )
    }
}

@Composable
private fun MainToolbarView(
    onNavButtonClick: () -> Unit,
    onActionButtonClick: () -> Unit,
) {
    // The factory runs only when the view is first created, so the toolbar keeps the click
    // handlers captured at that time.
    AndroidView(
        factory = { context: Context ->
            createMainToolbar(
                onNavButtonClick = onNavButtonClick,
                onActionButtonClick = onActionButtonClick,
                context = context
            )
        },
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Builds the toolbar view with the screen title, a left-arrow navigation icon and a device-info
 * action icon.
 */
private fun createMainToolbar(
    onNavButtonClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    context: Context
): MainToolbar {
    return MainToolbar(context).apply {
        setTitle(R.string.info_direct_connection_screen_toolbar_title)
        setNavigationIcon(R.drawable.nav_icon_arrow_left)
        setOnNavButtonClickListener { onNavButtonClick() }
        setActionIcon(R.drawable.device_info)
        setOnActionButtonClickListener { onActionButtonClick() }
    }
}
