/*
 * Shows one statistics chart full-screen and closes itself once there is nothing left to show.
 * Launch arguments are read from the intent and handed to the view model through Koin. The view
 * model's state flow has two readers: a lifecycle-bound collector that finishes the activity on a
 * null state, and the Compose tree, which draws the chart and sends graph-option taps back as
 * events.
 */
package uk.co.lorvinix.android.ui.statistics.fullscreen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import uk.co.lorvinix.android.ui.compose.elements.CloseButton
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartCardContent
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption

class FullscreenChartActivity : ComponentActivity() {
	/**
	 * Lazy, so the intent is read on first access, which happens in or after onCreate; a null
	 * argument object is passed through to the view model as is.
	 */
	private val viewModel: FullscreenChartViewModel by viewModel {
      parametersOf(readArguments())
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		lifecycleScope.launch {
			// Collection runs only while the activity is at least STARTED and restarts each time
			// it returns there, so the current state is checked again after every restart.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.state.collect {
					// Nothing left to show: close the screen
					if (it == null) {
                        finishActivity()
					}
				}
			}
		}

		setContent {
			composeThemedContent()
		}
	}

    @Composable
    private fun composeThemedContent() {
        MyComfortTheme {
            renderChartScreen()
        }
    }

    @Composable
    private fun renderChartScreen() {
        val stateWrapper = viewModel.state.collectAsStateWithLifecycle().value

        Box(
            Modifier
                .background(AppColors.theme_surface_primary)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart) {

            // The chart appears only when the wrapper yields a value through getOrNull; otherwise
            // the surface stays empty but the close button is still drawn.
            stateWrapper?.getOrNull()?.let { state ->
                ChartCardContent(
                    Modifier.fillMaxSize(),
                    timeSlot = state.timeSlot,
                    chartUiState = state.chartUiState,
                    onChartGraphOptionClicked = { toggleStatisticsFilter(it) },
                    chartPadding = 0.dp,
                    contentPadding = 64.dp,
                )
            }

            // Declared after the chart so the Box draws it on top, pinned to the top-right corner.
            Box(modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 60.dp, vertical = 10.dp)) {
                CloseButton { finishActivity() }
            }
        }
    }

	private fun finishActivity() {
        finish()
	}

    private fun toggleStatisticsFilter(graphOption: ChartGraphOption) {
        // Only the oid from the option's metadata is sent, wrapped in a ToggleStatisticsFilter
        // event.
        viewModel.onEvent(FullscreenChartEvent.ToggleStatisticsFilter(graphOption.metadata.oid))
    }

    private fun readArguments(): FullscreenChartContract.Arguments? {
        // API 34 and above use the typed overload, and older versions use the deprecated call with
        // a safe cast, so on both paths a missing or differently typed extra gives null.
        val arguments = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(FullscreenChartContract.EXTRA_ARGUMENTS, FullscreenChartContract.Arguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(FullscreenChartContract.EXTRA_ARGUMENTS) as? FullscreenChartContract.Arguments
        }
        return arguments
    }
}
