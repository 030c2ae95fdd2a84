/*
 * Builds the actuator-test start screen from the view model's state and turns its one-off events
 * into navigation. State supplies the info text and image of a shared system-info layout. A
 * separate effect collects events: Ready opens the overview and ActuatorTestUnavailable exits.
 */
package uk.co.lorvinix.android.ui.actuator_tests.start

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.shared.SystemInfoScreen

@Composable
fun StartScreen(
    appState: MainAppState,
    vm: ActuatorTestStartViewModel = koinViewModel(),
    onExit: () -> Unit,
    onGoToOverview: () -> Unit,
) {
    // Each new state value recomposes the screen with the latest message and image.
    val uiState: ActuatorTestStartScreenState by vm.state.collectAsState()

    val context = LocalContext.current

    // Keyed on context, so collection restarts only when the context changes and is cancelled when
    // the screen leaves composition.
    LaunchedEffect(context) {
        vm.events.collect { event ->
            when (event) {
                // A new event subtype needs a matching branch here.
                ActuatorTestStartScreenEvent.Ready -> onGoToOverview()
                ActuatorTestStartScreenEvent.ActuatorTestUnavailable -> onExit()
            }
        }
    }

    val title = stringResource(R.string.system_info_widget_header)

    // The box fills the screen but leaves 80 dp free at the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 80.dp),
    ) {
        // Tapping the button asks the view model to open details, and navigation happens only
        // when a Ready event arrives.
        SystemInfoScreen(
            title = title,
            info = uiState.infoMessage,
            imageRes = uiState.imageRes,
            buttonText = stringResource(R.string.open_actuator_test_detail_overview_action),
            onNavigateBack = onExit,
            buttonAction = { vm.openDetails() },
        )
    }
}
