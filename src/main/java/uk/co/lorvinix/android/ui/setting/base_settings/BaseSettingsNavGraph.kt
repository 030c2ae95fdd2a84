/*
 * Registers a nested navigation graph for the base system settings and picks which screen each
 * route shows. Every destination gets the shared MainAppState, plus whichever caller-supplied
 * callbacks that screen needs. One network settings screen serves both LAN and WLAN, told apart by
 * an enum value. Several routes declare string arguments. When a direct connection completes, a
 * flag is written into the previous back stack entry's saved state before the screen is popped.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfoType
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemScreen
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreen
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreen
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreen
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeScreen
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoScreen
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionScreen
import uk.co.lorvinix.android.ui.setting.base_settings.network.NetworkUpdateFinishedScreen
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsScreen
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewScreen
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartScreen
import uk.co.lorvinix.android.ui.shared.navigation.NavigationAction

/**
 * Extension function to add base system settings navigation graph
 */
fun NavGraphBuilder.baseSettingsNavGraph(
    appState: MainAppState,
    onActionClick: () -> Unit,
    onNavigate: (NavigationAction) -> Unit,
    onExit: () -> Unit,
    networkSettingsUpdated: () -> Unit,
    onShowDirectConnectionLog: () -> Unit,
    ) {
    // Navigating to the Root route opens the Start destination. The startDestination must match
    // one of the routes declared inside this block.
    navigation(
        startDestination = AppScreen.BaseSystemSettingsRoot.Start.route,
        route = AppScreen.BaseSystemSettingsRoot.Root.route,
    ) {

        // Start screen
        composable(
            route = AppScreen.BaseSystemSettingsRoot.Start.route
        ) {
            // onExit is handed only to the start screen, so leaving the whole graph is triggered
            // from there.
            BaseSettingsStartScreen(appState, onExit)
        }

        // device info page
        composable(
            route = AppScreen.BaseSystemSettingsRoot.DeviceInfo.route
        ) {
            // The device info screen receives only the shared app state, with no callbacks.
            DeviceInfoScreen(appState)
        }

        // date and time page
        composable(
            route = AppScreen.BaseSystemSettingsRoot.DateAndTime.route
        ) {
            DateTimeScreen(appState)
        }

        // lan and wlan page
        composable(
            route = AppScreen.BaseSystemSettingsRoot.LanAndWifi.route
        ) {
            // The overview screen gets the caller's onNavigate, so its navigation requests go
            // through the handler the caller supplies.
            NetworkSettingsOverviewScreen(appState, onNavigate)
        }

        // LAN Settings
        composable(
            route = AppScreen.BaseSystemSettingsRoot.LanSettings.route
        ) {
            // The enum value tells the shared screen to work on the LAN network.
            NetworkSettingsScreen(appState, LanWifiNetworkInfoType.LanNetwork)
        }


        // WLAN Settings
        composable(
            route = AppScreen.BaseSystemSettingsRoot.WifiSettings.route
        ) {
            // Same composable as LAN settings, but the WifiNetwork value selects the WLAN network.
            NetworkSettingsScreen(appState, LanWifiNetworkInfoType.WifiNetwork)
        }

        // Certificates
        composable(
            route = AppScreen.BaseSystemSettingsRoot.CertificateSettings.route
        ) {
            CertificateSettingsScreen(appState)
        }

        // Configure System
        composable(
            route = AppScreen.SystemConnectRoot.SystemConfigurationSetup.route,
            arguments = listOf(
                navArgument("systemId") { type = NavType.StringType },
            )
        ) {
            // The flag is read from Config when this destination composes and passed on as a plain
            // Boolean.
            val demoMode = Config.isDemoMode
            // Back is routed through onNavigate with NavigationAction.Back rather than popping the
            // nav controller here. The argument order is appState, demo flag, onActionClick, then
            // back.
            ConfigureSystemScreen(
                appState,
                demoMode,
                onActionClick,
                { onNavigate(NavigationAction.Back) }
            )
        }

        // WiFi pairing
        composable(
            route = AppScreen.SystemConnectRoot.WiFiSearch.route,
            arguments = listOf(
                navArgument("systemId") { type = NavType.StringType },
            )
        ) {
            // This destination reads a different Config flag from the configuration screen above.
            val ultegraDemoMode = Config.ultegraDemoMode
            // The order differs from ConfigureSystemScreen: here the back callback comes before
            // onActionClick.
            WifiParingScreen(
                appState,
                ultegraDemoMode,
                { onNavigate(NavigationAction.Back) },
                onActionClick
            )
        }

        // Prepare Activation
        composable(
            route = AppScreen.SystemConnectRoot.PrepareActivation.route,
            arguments = listOf(
                navArgument("provider") { type = NavType.StringType },
            )
        ) {
            // The networkSettingsUpdated callback reaches only this destination. Its route
            // declares a single string argument, provider.
            NetworkUpdateFinishedScreen(appState, onActionClick, networkSettingsUpdated)
        }

        // Configuration review
        composable(
            route = AppScreen.SystemConnectRoot.SystemConfigurationReview.route,
            arguments = listOf(
                navArgument("barcode") { type = NavType.StringType },
                navArgument("provider") { type = NavType.StringType },
            )
        ) {
            // Barcode and provider are declared as string route arguments. The screen itself
            // receives only appState and onActionClick.
            ConfigurationReviewScreen(appState, onActionClick)
        }

        // Direct connection
        composable(
            route = AppScreen.BaseSystemSettingsRoot.ConnectDirectly.route,
        ) {
            // The third argument pops the back stack directly. The trailing lambda handles
            // successful completion.
            DirectConnectionScreen(
                appState,
                onShowDirectConnectionLog,
                { appState.navController.popBackStack() },
            ) {
                // Tell the previous screen that the direct connection was completed, then go back
                appState.navController.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("direct_connection_completed", true)
                // The flag must be set before popping, because afterwards previousBackStackEntry
                // would refer to a different entry. If there is no previous entry, the safe calls
                // skip the set and the pop still runs.
                appState.navController.popBackStack()
            }
        }

    }
}
