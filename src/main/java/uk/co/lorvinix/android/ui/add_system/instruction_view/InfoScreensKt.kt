/*
 * Holds the two instruction screens of the add-system flow, both rendered through SystemInfoScreen
 * with resource ids taken from their view models. The prepare screen disables the current system's
 * direct connection and then calls its callback. The start screen blinks its illustration for a
 * few seconds and navigates to system search by itself, passing the provider as the system name.
 */
package uk.co.lorvinix.android.ui.add_system.instruction_view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.shared.SystemInfoScreen

@Composable
fun SystemActivationPrepareScreen(
    appState: MainAppState,
    onButtonAction: () -> Unit,
    onToolbarActionClick: () -> Unit,
    onExit: () -> Unit,
    model: PrepareScreenViewModel = koinViewModel()
) {
    // The disable call only launches a coroutine, so onButtonAction runs without waiting for the
    // repository update to finish.
    SystemInfoScreen(
        stringResource(R.string.onboarding_system_activation_response_code_simple),
        stringResource(model.instructionText),
        R.drawable.illustration_shake_phone,
        stringResource(R.string.action_start),
        navIcon = R.drawable.ic_iconmonstr_help_5,
        buttonAction = {
            model.disableDirectConnectionOfCurrentSystem()
            onButtonAction()
        },
        onActionClick = onToolbarActionClick,
        onNavigateBack = onExit
    )
}

@Composable
fun SystemConnectStartScreen(
    appState: MainAppState,
    onActionClick: () -> Unit,
    onExit: () -> Unit,
    model: InfoScreenViewModel = koinViewModel()
) {
    // True shows imageOn and false shows imageOff. The effect below flips this value.
    val imageState = remember {
        mutableStateOf(true)
    }

    // Starts as the generic localized name and is overwritten with the provider. That value is
    // what the search route receives.
    var systemName = stringResource(R.string.onboarding_system_generic_name)
    try {
        systemName = model.provider
    } catch (ex: IllegalArgumentException) {
        ex.message
    }

    val currentContext = LocalContext.current

    // Keyed on the context, so it runs when the screen enters composition and again only if the
    // context changes. Ten toggles at 500 ms give about five seconds of blinking, and the even
    // count leaves the state true, so the on image remains.
    LaunchedEffect(currentContext) {
        AppInfoLogger.logPairing("Pairing", "Initiated pairing flow")
        // Let the illustration blink by toggling between the on and off image
        for (i in 0 until 10) {
            delay(500L)
            imageState.value = !imageState.value
        }
    }

    // Recomputed only when the flag changes. Reading the flag here also makes each toggle
    // recompose the screen.
    val imageRes = remember(imageState.value) {
        if (imageState.value) model.imageOn else model.imageOff
    }

    SystemInfoScreen(
        stringResource(R.string.onboarding_system_add_info_add_system_title),
        stringResource(model.instructionText),
        imageRes,
        stringResource(R.string.onboarding_system_add_info_add_system_list),
        navIcon = R.drawable.ic_iconmonstr_help_5,
        buttonAction = {
            appState.navController.navigate(
                AppScreen.SystemConnectRoot.SystemSearch.createRoute(systemName)
            )
        },
        onActionClick = onActionClick,
        onNavigateBack = onExit
    )
}
