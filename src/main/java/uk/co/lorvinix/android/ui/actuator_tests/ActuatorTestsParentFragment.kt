/*
 * Hosts the actuator test screens inside a fragment by returning a Compose view that applies the
 * theme, creates its own app state and nav controller, and runs the actuator tests graph from its
 * root route. Exiting from the start or overview screen goes through the fragment's navigation
 * rather than the inner Compose controller. Whenever the fragment's view is destroyed, the
 * injected test manager stops active tests and then resets components.
 */
package uk.co.lorvinix.android.ui.actuator_tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.compose.NavHost
import org.koin.android.ext.android.inject
import uk.co.lorvinix.android.data.system.repo.ActuatorTestManager
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.rememberAppState
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme

class ActuatorTestsParentFragment: BaseFragment() {

    /**
     * Resolved lazily through Koin on first access rather than when the fragment is created.
     */
    val actuatorTestManager: ActuatorTestManager by inject()

    override fun hideBottomView(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            // The composition is disposed when the view tree's lifecycle, the fragment's view
            // lifecycle, is destroyed, not when the view is merely detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyComfortTheme {
                    // This nav controller lives inside the composition and is separate from the
                    // fragment's own navController that onExit uses.
                    val appState = rememberAppState()
                    val navController = appState.navController
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = Color.White,
                        contentColor = MaterialTheme.colors.onBackground
                    ){
                        // The graph's root route is the start destination, so the host opens on
                        // the nested graph, which itself begins at its start screen.
                        NavHost(
                            navController = navController,
                            startDestination = AppScreen.ActuatorTestsRoot.Root.route,
                        ) {
                            actuatorTestsNavGraph(
                                appState,
                                onExit = {
                                    // Leaves this screen through the fragment's own navigation
                                    this@ActuatorTestsParentFragment.navController?.navigateUp()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any test still active whenever the view goes away, including back navigation and
        // view recreation, so no test keeps running once the screen is gone, and writes the
        // prepared components back (a boiler's operating mode target from 4 to 1).
        this.actuatorTestManager.stopActiveTestsSilently()
        // Runs after stopping active tests, on every view destruction, with no check of whether
        // any test was started in this view.
        this.actuatorTestManager.resetComponentSilently()
    }
}
