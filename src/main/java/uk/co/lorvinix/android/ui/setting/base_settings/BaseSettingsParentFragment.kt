/*
 * Shows the base settings screens as Compose content inside a fragment: onCreateView returns a
 * ComposeView that wraps a NavHost, starting at the settings root route, in the app theme and a
 * white full-size Surface. The graph comes from baseSettingsNavGraph, and its five callbacks map
 * to fragment methods that show the pairing sheet, route navigation actions or pop the fragment's
 * own navController. A fragment result under the direct-connection key moves the inner Compose
 * graph to the connect-directly screen. When the view is destroyed, the activity window goes back
 * to pan mode for the soft keyboard.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import uk.co.lorvinix.android.ui.app_logger.BottomSheetLog
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.base.BaseNavigatorOptions
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.navigation.rememberAppState
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.navigation.NavigationAction
import timber.log.Timber

class BaseSettingsParentFragment : BaseFragment() {

    companion object {
        /**
         * Result key that the parent fragment manager listens for; any result posted under it
         * opens the connect-directly screen, whatever the bundle holds.
         */
        private const val KEY_DIRECT_CONNECTION = "direct_connection"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            // Disposes the composition when the view leaves the window or is released from a pool,
            // so remembered state such as appState ends with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                renderTheme {
                    renderSettingsContent(this@BaseSettingsParentFragment)
                }
            }
        }
    }

    @Composable
    private fun renderSettingsContent(fragment:BaseSettingsParentFragment) {
        // One remembered appState is shared by the NavHost and the result listener below, so the
        // listener navigates the same graph the user sees.
        val appState = rememberAppState()

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.White,
            contentColor = contentColorFor(MyComfortTheme.colors.background),
        ) {
            renderNavHost(appState,fragment)
        }

        // This runs during composition, after the NavHost has its graph, so it registers again on every
        // recomposition. A later registration for the same key replaces the earlier one, so only one listener is
        // active; it ends with this view, so a result posted while the view was gone reaches this view's appState.
        fragment.parentFragmentManager.setFragmentResultListener(KEY_DIRECT_CONNECTION, fragment.viewLifecycleOwner) { _: String, _: Bundle ->
            Timber.d("starting direct connection")
            appState.navController.navigate(AppScreen.BaseSystemSettingsRoot.ConnectDirectly.route)
        }
    }

    @Composable
    private fun renderTheme(content: @Composable () -> Unit) {
        MyComfortTheme {
            content()
        }
    }

    @Composable
    private fun renderNavHost(appState: MainAppState, fragment: BaseSettingsParentFragment) {
        NavHost(
            navController = appState.navController,
            startDestination = AppScreen.BaseSystemSettingsRoot.Root.route,
            builder = { buildNavGraph(appState,fragment) }
        )
    }


    private fun NavGraphBuilder.buildNavGraph(appState: MainAppState, fragment: BaseSettingsParentFragment) {
        // The first and last callbacks both open the same pairing sheet.
        baseSettingsNavGraph(
            appState,
            {
                fragment.showPairingDialog()
            },
            {
                fragment.handleNavigationAction(appState,it)
            },
            {
                fragment.popBackFromNav()
            },
            {
                fragment.popBackOnClose()
            },
            {
                fragment.showPairingDialog()
            }
        )
    }

    private fun handleNavigationAction(appState: MainAppState, action: NavigationAction) {
        // NavigateTo leaves this graph through navigateDefault, with default options built when
        // none are given; Back pops only the inner Compose back stack.
        when (action) {
            is NavigationAction.NavigateTo -> navigateDefault(action.resId, action.args,action.navOptions ?: BaseNavigatorOptions.defaultNavOptions().build())
            NavigationAction.Back -> appState.navController.popBackStack()
        }
    }

    private fun popBackFromNav() {
        // Pops the fragment's navController, not the one in appState, and does nothing when it is
        // null.
        navController?.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.apply {
            // Runs after the base teardown and is skipped when the fragment has no activity or
            // window.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    private fun popBackOnClose() {
        navController?.popBackStack()
    }

    private fun showPairingDialog() {
        // Uses the child fragment manager with the tag "pairing", so the sheet belongs to this
        // fragment.
        BottomSheetLog.show(childFragmentManager, "pairing")
    }
}
