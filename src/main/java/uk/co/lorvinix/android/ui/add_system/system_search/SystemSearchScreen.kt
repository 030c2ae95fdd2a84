package uk.co.lorvinix.android.ui.add_system.system_search

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.ExpandingCirclesBackground
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.ShowAlertDialog

/**
 * Composable entry point for the System Search/Scan screen.
 *
 * Searches for nearby system Wi-Fi networks, guides the user through missing
 * permissions/settings and connects to the selected network.
 *
 * @param appState Shared main app state (used for routing).
 * @param onActionClick Click on the toolbar navigation button.
 * @param onExit Click on the toolbar action button.
 * @param vm ViewModel driving search, permissions and connect flow.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SystemSearchScreen(
    appState: MainAppState,
    onActionClick: () -> Unit,
    onExit: () -> Unit,
    vm: SystemSearchViewModel = koinViewModel(),
) {
    val uiState by vm.uiState.collectAsState()

    // Local UI-only state: currently shown dialog and "no fitting WiFi found".
    var showDialog by rememberSaveable { mutableStateOf<SystemSearchEvent?>(null) }
    // Plain remember, not saveable: a configuration change resets this to false, and the timer
    // effect below also restarts from zero.
    var noFittingWifiFound by remember { mutableStateOf(false) }

    // --- Activity result launchers for system settings/permissions ---

    // Generic result handler for Settings flows: refresh permission state after returning.
    val settingsStateLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onResult = { _ ->
                vm.refreshPermissionState()
            },
        )

    // Launcher to request location permissions (COARSE + FINE).
    val locationPermissionLauncher =
        rememberMultiplePermissionsState(
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            onPermissionsResult = { _ ->
                vm.refreshPermissionState()
            },
        )

    // Set once the NEARBY_WIFI_DEVICES request has been launched from this screen.
    var wifiDevicesPermissionRequested by rememberSaveable { mutableStateOf(false) }
    var locationPermissionRequested by rememberSaveable { mutableStateOf(false) }

    // Launcher to request NEARBY_WIFI_DEVICES.
    val wifiDevicesPermissionLauncher =
        rememberMultiplePermissionsState(
            listOf(Manifest.permission.NEARBY_WIFI_DEVICES),
            onPermissionsResult = { _ ->
                vm.refreshPermissionState()
            },
        )

    val context = LocalContext.current

    // --- Event collection for error, permission and connect flows ---
    LaunchedEffect(context) {
        // collectLatest cancels the handling of an earlier event if a new one arrives while it is
        // still suspended. Keying on context restarts the subscription when the context changes.
        vm.events.collectLatest { event ->
            when (event) {
                is SystemSearchEvent.Error -> {
                    // Show a short generic error toast.
                    Toast.makeText(context, "Error: ${event.exception.message}", Toast.LENGTH_SHORT).show()
                }

                is SystemSearchEvent.MissingPermissions -> {
                    // High-level permission flow: we inspect the PermissionState and launch
                    // the correct settings/permission dialog step-by-step.
                    val permState = event.permissionState

                    // Only the first unmet condition is handled per event, so this order decides
                    // which screen the user sees first. Any later gap needs another
                    // MissingPermissions event.
                    when {
                        // 1) GPS / location services must be enabled.
                        permState.gpsEnabled == false -> {
                            settingsStateLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }

                        // 2) NEARBY_WIFI_DEVICES permission not granted.
                        permState.nearbyWifiDevicesPermission == false -> {
                            // Once a rationale is due or a request was already made, the request
                            // is not repeated. The user is
                            // sent to the app details page instead. It is started directly, not
                            // through settingsStateLauncher, so returning from it does not call
                            // refreshPermissionState here.
                            if (wifiDevicesPermissionLauncher.shouldShowRationale || wifiDevicesPermissionRequested) {
                                val intent =
                                    Intent().apply {
                                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        data = Uri.fromParts("package", context.packageName, null)
                                    }
                                context.startActivity(intent)
                            } else {
                                // The result callback on this state calls
                                // vm.refreshPermissionState().
                                wifiDevicesPermissionRequested = true
                                wifiDevicesPermissionLauncher.launchMultiplePermissionRequest()
                            }
                        }

                        // 3) FINE/COARSE location permission not granted.
                        !permState.locationPermissionReady -> {
                            // Same flow as the Wi-Fi devices permission: app details page when a
                            // rationale is due, otherwise a new request for both location
                            // permissions.
                            if (locationPermissionLauncher.shouldShowRationale || locationPermissionRequested) {
                                val intent =
                                    Intent().apply {
                                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        data = Uri.fromParts("package", context.packageName, null)
                                    }
                                context.startActivity(intent)
                            } else {
                                locationPermissionRequested = true
                                locationPermissionLauncher.launchMultiplePermissionRequest()
                            }
                        }

                        // 4) Wi-Fi radio itself must be enabled.
                        !permState.wifiEnabled -> {
                            settingsStateLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }
                    }
                }

                is SystemSearchEvent.ScanError -> {
                    // Generic scan error.
                    Toast.makeText(context, "Scan Error: ${event.exception.message}", Toast.LENGTH_SHORT).show()
                }

                is SystemSearchEvent.ConnectionError -> {
                    // Connection failed: show the connection error dialog.
                    showDialog = event
                }

                // Biowin goes straight to the configuration scan. Otherwise a known IP address
                // goes to setup with "qr_system", and an unknown one goes to review with
                // "WHCFGv1:".
                SystemSearchEvent.Connected -> {
                    if (vm.isBiowin()) {
                        // BIOWIN: jump directly to the configuration scan screen.
                        appState.navController.navigate(AppScreen.SystemConnectRoot.SystemConfigurationScan.route)
                    } else {
                        val ipKnown = vm.isIpAddressKnown()
                        if (ipKnown) {
                            // If we already know the IP address: configure directly.
                            appState.navController.navigate(AppScreen.SystemConnectRoot.SystemConfigurationSetup.createRoute("qr_system", vm.provider))
                        } else {
                            // Else review the configuration first.
                            appState.navController.navigate(AppScreen.SystemConnectRoot.SystemConfigurationReview.createRoute("WHCFGv1:", vm.provider))
                        }
                    }
                }
                // The event type is nullable. A null event is ignored.
                null -> Unit
            }
        }
    }

    // -------------------------
    // Connection error dialog
    // -------------------------
    when (showDialog) {
        is SystemSearchEvent.ConnectionError -> {
            // Dismissing clears showDialog, which removes the dialog on the next recomposition.
            ShowAlertDialog(DialogData.boilerWifiConnectionError(context)) {
                showDialog = null
            }
        }
        null -> Unit
        else -> showDialog = null
    }

    // Timed checks:
    // 1) After 12s, if no "fitting Wi-Fi" is found → navigate to Start screen.
    // 2) After 10s, if no "fitting Wi-Fi" is found → set noFittingWifiFound = true
    //    (colors the search indicator red).
    LaunchedEffect(Unit) {
        // Both timers run side by side and check vm.isNoHeatpumpWifiFound() again at their own
        // deadline. A network found between 10s and 12s stops the navigation, but the red state
        // stays, because noFittingWifiFound is never reset here.
        val hotspotActivation =
            async {
                delay(12_000)
                if (vm.isNoHeatpumpWifiFound()) {
                    appState.navController.navigate(AppScreen.SystemConnectRoot.Start.createRoute(vm.provider))
                }
            }
        val fittingWifi =
            async {
                delay(10_000)
                if (vm.isNoHeatpumpWifiFound()) {
                    noFittingWifiFound = true
                }
            }
        // Keeps the effect running until both timers finish. Leaving the composition cancels both,
        // so a late navigate never fires from a screen that is gone.
        awaitAll(hotspotActivation, fittingWifi)
    }

    // Actual screen content (toolbar + animated background + status icon + list).
    Scaffold(
        topBar = {
            AndroidView(
                factory = {
                    MainToolbar(it).apply {
                        setTitle(R.string.ConfigureSystem)
                        setNavigationIcon(R.drawable.icon_back)
                        setOnNavButtonClickListener { onActionClick() }
                        setActionIcon(R.drawable.icon_switch)
                        setOnActionButtonClickListener { onExit() }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onBackground,
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // Status color: missing permissions, connected, nothing found in time, or still searching.
            val statusColor =
                when {
                    // Order matters: missing permissions show grey even when connected, and
                    // connected shows green even after the 10s timeout has set red.
                    !uiState.permissionState.hasAllPermissions() -> AppColors.brand_charcoalGrey30
                    uiState.state == SystemItemConnectionState.CONNECTED -> AppColors.brand_green
                    noFittingWifiFound -> AppColors.brand_fireEngineRed
                    else -> AppColors.scanCirclesBlue
                }

            // The animated circles appear only with all permissions, drawn in the status colour at
            // 20% alpha.
            if (uiState.permissionState.hasAllPermissions()) {
                ExpandingCirclesBackground(Modifier.fillMaxSize(), statusColor.copy(alpha = 0.2f))
            }

            Icon(
                painter =
                    when (uiState.state) {
                        SystemItemConnectionState.CONNECTED -> painterResource(R.drawable.ic_check_circle)
                        else -> painterResource(R.drawable.ic_wifi_open)
                    },
                contentDescription = null,
                modifier =
                    Modifier
                        .size(60.dp)
                        .align(Alignment.Center)
                        .background(statusColor, CircleShape)
                        .padding(12.dp),
                tint = Color.White,
            )

            // Lazy list of search results (SystemListItem entries).
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 100.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The bssid must be unique within items, because LazyColumn rejects duplicate
                // keys. Stable keys also let animateItem() follow an entry when the list changes.
                items(uiState.items.size, key = { uiState.items[it].bssid }) { index ->
                    SystemListItem(
                        Modifier.animateItem(),
                        uiState.items[index],
                    ) {
                        // Unlike the Connected event, tapping a connected non-Biowin entry always
                        // opens review and never checks for a known IP address.
                        when (it.state) {
                            SystemItemConnectionState.CONNECTED -> {
                                if (vm.isBiowin()) {
                                    appState.navController.navigate(AppScreen.SystemConnectRoot.SystemConfigurationScan.route)
                                } else {
                                    appState.navController.navigate(
                                        AppScreen.SystemConnectRoot.SystemConfigurationReview.createRoute("WHCFGv1:", vm.provider),
                                    )
                                }
                            }
                            SystemItemConnectionState.READY -> vm.connectToWifiNetwork(it)
                            // Taps during an ongoing connection are ignored, so no second connect
                            // is started.
                            SystemItemConnectionState.CONNECTING -> Unit
                        }
                    }
                }

                // If the permission state lacks any permission, show a
                // "warning" item that explains the required permissions and
                // allows restarting the scan.
                if (!uiState.permissionState.hasAllPermissions()) {
                    // A fixed string key, kept distinct from the bssid keys of the result items.
                    // The callback restarts the scan with startScan(true).
                    item(key = "permission_info") {
                        WifiPermissionInfo(state = uiState.permissionState) { vm.startScan(true) }
                    }
                }
            }
        }
    }
}
