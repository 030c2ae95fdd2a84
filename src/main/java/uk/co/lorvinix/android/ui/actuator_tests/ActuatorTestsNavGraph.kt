/*
 * Registers a nested navigation graph for the actuator tests with start, overview and detail
 * destinations, entered at the start route. Start navigates to the overview. The overview turns
 * the chosen test into navigation data and navigates to a details route built from it. Details
 * reads that data back from its "test-data" string argument and exits by popping the back stack,
 * while start and overview call the caller's onExit.
 */
package uk.co.lorvinix.android.ui.actuator_tests

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreen
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreen
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenEvent
import uk.co.lorvinix.android.ui.actuator_tests.start.StartScreen
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState

fun NavGraphBuilder.actuatorTestsNavGraph(
    appState: MainAppState,
    onExit: () -> Unit
) {
    navigation(
        startDestination = AppScreen.ActuatorTestsRoot.Start.route,
        route = AppScreen.ActuatorTestsRoot.Root.route
    ) {
        composable(AppScreen.ActuatorTestsRoot.Start.route) {
            StartScreen(
                appState = appState,
                onExit = onExit,
                onGoToOverview = {
                    appState.navController.navigate(AppScreen.ActuatorTestsRoot.Overview.route)
                },
            )
        }

        composable(AppScreen.ActuatorTestsRoot.Overview.route) {
            OverviewScreen(
                appState = appState,
                onExit = onExit,
                onOpenDetail = { test ->
                    val navData = test.asNavigationData()!!
                    appState.navController.navigate(AppScreen.ActuatorTestsRoot.Details.createRoute(navData))
                }
            )
        }

        composable(
            route = AppScreen.ActuatorTestsRoot.Details.route,
            arguments = listOf(
                navArgument("test-data") {
                    type = NavType.StringType
                },
            )
        ) { backStackEntry ->
            val testDetailsParam = backStackEntry.arguments!!.getString("test-data")!!

            // This must reverse the encoding done by createRoute in the overview callback; a null
            // result throws at details!! below.
            val details = OverviewScreenEvent.OpenActuatorTest.fromNavigationArgument(testDetailsParam)
            TestDetailScreen(
                onExit = { appState.navController.popBackStack() },
                data = details!!
            )
        }
    }
}
