/*
 * Renders the statistics screen. StatisticsScreen wraps StatisticsContent in pull-to-refresh and
 * turns each UI callback into a StatisticEvent sent to onEvent, with two exceptions: picking the
 * user-defined package opens the custom packages screen, and the fullscreen toggle starts the
 * fullscreen chart activity. StatisticsContent draws a measured header, then exactly one of three
 * things: an empty state, a centred spinner or StatisticsGrid. The StatisticsUiState flags choose
 * between them in that order. State flows down from the caller, and the only local state is the
 * header's measured size.
 */
@file:JvmName("StatisticsScreenKt")

package uk.co.lorvinix.android.ui.statistics.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import app.ui.util.ResourceText
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.elements.StatelessEmptyStateComposable
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.setting.base_settings.PullToRefresh
import uk.co.lorvinix.android.ui.statistics.fullscreen.FullscreenChartContract
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption
import uk.co.lorvinix.android.ui.statistics.shared.ChartPackage
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

@Composable
fun StatisticsScreen(
    onOpenCustomPackagesScreen: () -> Unit,
    state: StatisticsUiState,
    timeSlots: Flow<PagingData<TimeSlotUiElement>>,
    onEvent: (StatisticEvent) -> Unit,
) {
    // Remembered so the refresh indicator keeps its drag and refreshing state across
    // recompositions; the onRefresh handler given to PullToRefresh emits StatisticEvent.Refresh.
    val pullToRefreshState = rememberPullToRefreshState()

    // Lets scrolling inside this Compose tree take part in nested scrolling with an enclosing
    // View-based parent; it is attached through the nestedScroll modifier below.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    // The result of the fullscreen chart screen is not used
    val fullscreenLauncher =
        rememberLauncherForActivityResult(FullscreenChartContract()) { }

    PullToRefresh(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection),
        state = pullToRefreshState,
        onRefresh = { onEvent(StatisticEvent.Refresh) },
        content = {
            Column {
                StatisticsContent(
                    statisticsUiState = state,
                    onPeriodSelected = { onEvent(StatisticEvent.PeriodSelected(it)) },
                    onTimeSlotSelected = { onEvent(StatisticEvent.TimeSlotSelected(it)) },
                    onChartPackagePicked = {
                        when {
                            // A package whose id equals user-defined-package navigates away
                            // through onOpenCustomPackagesScreen and emits no ChartPackagePicked
                            // event; every other package is forwarded through onEvent.
                            it.id == "user-defined-package" -> onOpenCustomPackagesScreen()
                            else -> onEvent(StatisticEvent.ChartPackagePicked(it))
                        }
                    },
                    onToggleFullscreen = {
                        val systemId = state.systemId
                        if (systemId != null) {
                            // Both a non-null systemId and a selected time slot are required; if
                            // getOrNull yields null or no slot is selected, the tap does nothing.
                            val selectedTimeSlot = state.dateFrameConfiguration.getOrNull()?.selectedTimeSlot

                            if (selectedTimeSlot != null) {
                                fullscreenLauncher.launch(FullscreenChartContract.Arguments(systemId, selectedTimeSlot))
                            }
                        }
                    },
                    onChartGraphOptionClicked = { onEvent(StatisticEvent.ToggleStatisticsFilter(it.metadata.oid)) },
                    timeSlotsFlow = timeSlots
                )
            }
        }
    )
}

@Composable
fun StatisticsContent(
    modifier: Modifier = Modifier,
    statisticsUiState: StatisticsUiState,
    onPeriodSelected: (TimePeriod) -> Unit,
    onTimeSlotSelected: (TimeSlotUiElement.TimeSlot) -> Unit,
    onChartGraphOptionClicked: (chartOption: ChartGraphOption) -> Unit,
    onChartPackagePicked: (chartPackage: ChartPackage) -> Unit,
    onToggleFullscreen: () -> Unit,
    timeSlotsFlow: Flow<PagingData<TimeSlotUiElement>>,
) {
    val density = LocalDensity.current

    // The same half-screen margin pads the header texts horizontally and is passed to
    // StatisticsGrid, so their edges line up.
    val halfScreenMargin = dimensionResource(R.dimen.half_screen_margin)

    // Starts at 0.dp, so before the first layout pass the empty-state spacer has no height;
    // remember keeps the measured value across recompositions.
    var statisticsTitleWidthDp by remember { mutableStateOf(0.dp) }

    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 24.dp),
    ) {
        Column(
            modifier = Modifier.onSizeChanged {
                // onSizeChanged reports pixels, so the size is converted to dp with the current
                // density; the value stored is the header's height, not its width.
                statisticsTitleWidthDp = with(density) { it.height.toDp() }
            }
        ) {
            Text(
                modifier = modifier.padding(horizontal = halfScreenMargin),
                style = MyComfortTheme.lorvinixTypography.primaryBold
                    .copy(fontSize = 28.sp, fontWeight = FontWeight.Bold),
                text = stringResource(R.string.my_consumption)
            )

            Text(
                modifier = Modifier.padding(
                    start = halfScreenMargin, top = 8.dp, end = halfScreenMargin, bottom = 16.dp
                ),
                style = MyComfortTheme.lorvinixTypography.secondaryBook
                    .copy(
                        color = colorResource(R.color.text_secondary),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    ),
                text = statisticsUiState.locationAndTemperatureText.resolve(context),
            )
        }

        // Branch order sets precedence: if showEmptyState and showFullScreenLoading are both true,
        // the empty state wins, and the grid shows only when both are false.
        if (statisticsUiState.showEmptyState) {
            // The spacer inside the empty state is as tall as the measured header; for example, a
            // 120 dp header gives a 120 dp spacer.
            StatelessEmptyStateComposable(
                title = ResourceText.fromResource(R.string.statistics_empty_state_title),
                info = ResourceText.fromResource(R.string.statistics_empty_state_body),
                content = {
                    Spacer(
                        modifier = Modifier.height(statisticsTitleWidthDp)
                    )
                },
            )
        } else if (statisticsUiState.showFullScreenLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        } else {
            // All callbacks and the paging flow pass through unchanged; the grid receives the same
            // modifier and margin used around the header.
            StatisticsGrid(
                modifier,
                halfScreenMargin,
                statisticsUiState,
                onPeriodSelected,
                onTimeSlotSelected,
                onChartGraphOptionClicked,
                onChartPackagePicked,
                onToggleFullscreen,
                timeSlotsFlow
            )
        }
    }
}
