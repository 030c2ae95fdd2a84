/*
 * Registers the nested navigation graph for connecting a system, mapping each route of
 * AppScreen.SystemConnectRoot to its screen composable. The caller picks the entry screen through
 * systemStartDestination. Each screen receives appState and onActionClick, and most also receive
 * the exit callbacks passed in. Routes that take arguments declare them as strings. Two
 * destinations build their own callbacks: one moves forward to activation, the other ends the flow
 * depending on the activation result.
 */
package uk.co.lorvinix.android.ui.add_system

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemScreen
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreen
import uk.co.lorvinix.android.ui.add_system.instruction_view.SystemActivationPrepareScreen
import uk.co.lorvinix.android.ui.add_system.instruction_view.SystemConnectStartScreen
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreen
import uk.co.lorvinix.android.ui.add_system.select_system.SelectSystem
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreen
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanScreen
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreen
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState

/**
 * systemStartDestination must match one of the routes registered inside this graph, because the
 * graph opens on it whenever the Root route is navigated to.
 */
fun NavGraphBuilder.systemConnectNavGraph(
    appState: MainAppState,
    onActionClick: () -> Unit,
    onExit: () -> Unit,
    onTryToExit: () -> Unit,
    systemStartDestination: String
) {
    // Grouping the destinations under the Root route lets callers enter the whole flow through one
    // route instead of naming an individual screen.
    navigation(
        route = AppScreen.SystemConnectRoot.Root.route,
        startDestination = systemStartDestination
    ) {
        composable(AppScreen.SystemConnectRoot.Select.route) {
            SelectSystem(appState, onActionClick, onTryToExit)
        }
        composable(
            AppScreen.SystemConnectRoot.Start.route,
            arguments = listOf(
                navArgument(AppScreen.SystemConnectRoot.Start.ARG_PROVIDER) { type = NavType.StringType }
            )
        ) { SystemConnectStartScreen(appState, onActionClick, onTryToExit) }

        composable(
            AppScreen.SystemConnectRoot.SystemSearch.route,
            arguments = listOf(
                navArgument(AppScreen.SystemConnectRoot.SystemSearch.ARG_PROVIDER) {
                    type = NavType.StringType
                    // If the route leaves the provider out, the argument falls back to "Ultegra"
                    // instead of being absent.
                    defaultValue = "Ultegra"
                }
            )
        ) { SystemSearchScreen(appState, onActionClick, onTryToExit) }
        composable(AppScreen.SystemConnectRoot.SystemConfigurationScan.route) {
            SystemScanScreen(appState, onActionClick)
        }
        // The literal argument names "barcode" and "provider" must match the placeholders in the
        // route string, or the values will not be parsed from it.
        composable(
            AppScreen.SystemConnectRoot.SystemConfigurationReview.route,
            arguments = listOf(
                navArgument("barcode") { type = NavType.StringType },
                navArgument("provider") { type = NavType.StringType }
            )
        ) { ConfigurationReviewScreen(appState, onActionClick) }
        // Config.ultegraDemoMode is read each time this destination composes, so the setup and
        // Wi-Fi screens both follow whatever value it holds at that moment.
        composable(
            AppScreen.SystemConnectRoot.SystemConfigurationSetup.route,
            arguments = listOf(
                navArgument("systemId") { type = NavType.StringType },
                navArgument("provider") { type = NavType.StringType }
            )
            ) { ConfigureSystemScreen(appState, Config.ultegraDemoMode, onActionClick, onTryToExit) }
        composable(
            AppScreen.SystemConnectRoot.WiFiSearch.route,
            arguments = listOf(
                navArgument("systemId") { type = NavType.StringType }
            )
        ) { WifiParingScreen(appState, Config.ultegraDemoMode, onTryToExit, onActionClick) }
        composable(AppScreen.SystemConnectRoot.PrepareActivation.route) {
            // Keying remember on appState keeps one lambda across recompositions, and it is
            // rebuilt only when appState changes. The lambda pushes SystemActivate onto the back
            // stack.
            val navigateToActivate = remember(appState) {
                {
                    appState.navController.navigate(AppScreen.SystemConnectRoot.SystemActivate.route)
                }
            }
            SystemActivationPrepareScreen(
                appState,
                navigateToActivate,
                onActionClick,
                onTryToExit
            )
        }
        // Both exit callbacks are remember keys, so the result handler is rebuilt if either
        // changes and always calls the current ones.
        composable(AppScreen.SystemConnectRoot.SystemActivate.route) {
            // Activation result: true continues via onTryToExit, false leaves via onExit
            val onResult = remember(onTryToExit, onExit) { { success: Boolean ->
                if (success) onTryToExit() else onExit()
            } }
            SystemActivationScreen(appState, onResult, onActionClick)
        }
    }
}
