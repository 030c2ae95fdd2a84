/*
 * Renders the boiler-mode screen from a view model. It collects the view model's state flow to
 * choose what to draw, and separately listens to its one-off event flow for errors and for the
 * signal that boiler mode is unavailable. Manual and sweeper states are each wrapped in
 * pull-to-refresh, which calls the caller's reload callback. Loading and not-in-special-mode show
 * only a wait text. Temperatures picked in manual mode go back to the view model through
 * setTemperature.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.collectLatest
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.setting.base_settings.PullToRefresh
import timber.log.Timber

@Composable
fun BoilerModeScreen(
    appState: MainAppState,
    vm: BoilerModeViewModel,
    onReloadValues: () -> Unit,
    onBoilerModeUnavailable: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
        contentColor = MaterialTheme.colorScheme.onBackground,
    ) {
        boilerModeContent(
            vm = vm,
            onReloadValues = onReloadValues,
            onBoilerModeUnavailable = onBoilerModeUnavailable,
            appState = appState,
        )
    }
}

@Composable
private fun boilerModeContent(
    vm: BoilerModeViewModel,
    onReloadValues: () -> Unit,
    onBoilerModeUnavailable: () -> Unit,
    appState: MainAppState,
) {
    val uiState by vm.uiState.collectAsState()
    val context = LocalContext.current
    // Keyed on context, so event collection survives recompositions caused by uiState changes and
    // restarts only when the context changes; collectLatest cancels handling of an event still in
    // progress if a newer one arrives.
    LaunchedEffect(context) {
        vm.events.collectLatest { event ->
            when (event) {
                is BoilerModeEvent.Error ->
                    Toast.makeText(context, "Error: ${event.error.message}", Toast.LENGTH_SHORT).show()
                // The event, not the matching state, is what hands control to the caller; the
                // NotInSpecialMode state alone only shows the wait text.
                BoilerModeEvent.NotInSpecialMode -> {
                    Timber.tag("boiler_mode").d("Boiler mode unavailable")
                    onBoilerModeUnavailable()
                }
            }
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Binding uiState to a local val allows smart casts on the delegated property, so each
        // branch receives the concrete state type.
        when (val currentState = uiState) {
            is BoilerModeState.BoilerManualModeState -> {
                PullToRefresh(
                    modifier = Modifier.fillMaxSize(),
                    onRefresh = { onReloadValues() },
                    content = {
                        boilerManualModeContent(
                            appState = appState,
                            uiState = currentState,
                            vm = vm,
                        )
                    },
                )
            }
            is BoilerModeState.BoilerSweeperModeState -> {
                PullToRefresh(
                    modifier = Modifier.fillMaxSize(),
                    onRefresh = { onReloadValues() },
                    content = {
                        boilerSweeperModeContent(
                            appState = appState,
                            uiState = currentState,
                        )
                    },
                )
            }
            // Both states render the same centred wait text, so reaching NotInSpecialMode without
            // its event leaves the screen waiting.
            BoilerModeState.Loading, BoilerModeState.NotInSpecialMode -> {
                Text(
                    text = stringResource(R.string.please_wait),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

@Composable
private fun boilerManualModeContent(
    appState: MainAppState,
    uiState: BoilerModeState.BoilerManualModeState,
    vm: BoilerModeViewModel,
) {
    // The lambda forwards each Float temperature chosen on the manual screen to the view model;
    // any updated value comes back through uiState.
    BoilerManualModeScreen(
        appState,
        uiState,
        { f ->
            vm.setTemperature(f)
        },
    )
}

@Composable
private fun boilerSweeperModeContent(
    appState: MainAppState,
    uiState: BoilerModeState.BoilerSweeperModeState,
) {
    BoilerSweeperModeScreen(
        appState,
        uiState,
    )
}
