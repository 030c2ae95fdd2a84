package uk.co.lorvinix.android.ui.statistics.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import tariff.Loadable
import uk.co.lorvinix.android.ui.compose.helpers.MyComfortWindowSize
import uk.co.lorvinix.android.ui.compose.helpers.getMyComfortWindowSize
import uk.co.lorvinix.android.ui.statistics.screen.components.StatisticsCard
import uk.co.lorvinix.android.ui.statistics.screen.components.TimePeriodSelector
import uk.co.lorvinix.android.ui.statistics.screen.components.TimeSlotPicker
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartCard
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.chartCard
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.statisticTiles
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.timeFrameTiles
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.TimeFrameTile
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption
import uk.co.lorvinix.android.ui.statistics.shared.ChartPackage
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

/**
 * Composable responsible for rendering a grid layout containing statistics tiles, charts,
 * and controls such as time period selection.
 *
 * @param modifier Modifier for styling and layout composition.
 * @param gridPadding Padding applied to grid content.
 * @param statisticsUiState Current UI state holding chart, tiles, and configuration.
 * @param onPeriodSelected Callback triggered when a time period is selected.
 * @param onTimeSlotSelected Callback triggered when a time slot is selected.
 * @param onChartGraphOptionClicked Callback triggered when a chart option is selected.
 * @param onChartPackagePicked Callback triggered when a chart package is selected.
 * @param onToggleFullscreen Callback triggered when fullscreen mode is toggled.
 * @param timeSlotsFlow Flow providing available time slots.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun StatisticsGrid(
    modifier: Modifier,
    gridPadding: Dp,
    statisticsUiState: StatisticsUiState,
    onPeriodSelected: (TimePeriod) -> Unit,
    onTimeSlotSelected: (TimeSlotUiElement.TimeSlot) -> Unit,
    onChartGraphOptionClicked: (ChartGraphOption) -> Unit,
    onChartPackagePicked: (ChartPackage) -> Unit,
    onToggleFullscreen: () -> Unit,
    timeSlotsFlow: Flow<PagingData<TimeSlotUiElement>>,
) {
    // Portrait sizes stack everything in one staggered grid with the pickers as grid items.
    // Landscape sizes put the pickers above two side-by-side lanes.
    when (getMyComfortWindowSize()) {
        // Both portrait sizes share one layout. Only the column count inside the staggered grid
        // differs between them.
        MyComfortWindowSize.PHONE_PORTRAIT, MyComfortWindowSize.TABLET_PORTRAIT ->
            SingleLaneStatisticsGrid(
                modifier = modifier,
                gridPadding = gridPadding,
                state = statisticsUiState,
                onPeriodSelected = onPeriodSelected,
                onTimeSlotSelected = onTimeSlotSelected,
                onChartGraphOptionClicked = onChartGraphOptionClicked,
                onChartPackagePicked = onChartPackagePicked,
                onToggleFullscreen = onToggleFullscreen,
                timeSlotsFlow = timeSlotsFlow,
            )

        // Both landscape sizes share the two-lane layout. The right lane's column count still
        // depends on the window size.
        MyComfortWindowSize.PHONE_LANDSCAPE, MyComfortWindowSize.TABLET_LANDSCAPE ->
            DualLaneStatisticsGrid(
                modifier = modifier,
                gridPadding = gridPadding,
                state = statisticsUiState,
                onPeriodSelected = onPeriodSelected,
                onTimeSlotSelected = onTimeSlotSelected,
                onChartGraphOptionClicked = onChartGraphOptionClicked,
                onChartPackagePicked = onChartPackagePicked,
                onToggleFullscreen = onToggleFullscreen,
                timeSlotsFlow = timeSlotsFlow,
            )
    }
}

/**
 * Composable rendering a two-column statistics grid (used in landscape layouts).
 *
 * @param modifier Modifier for layout styling.
 * @param gridPadding Padding for grid content.
 * @param state Current UI state.
 * @param onPeriodSelected Callback triggered when a time period is selected.
 * @param onTimeSlotSelected Callback triggered when a time slot is selected.
 * @param onChartGraphOptionClicked Callback triggered when a chart option is selected.
 * @param onChartPackagePicked Callback triggered when a chart package is selected.
 * @param onToggleFullscreen Callback triggered when fullscreen mode is toggled.
 * @param timeSlotsFlow Flow providing required time slots.
 */
@Composable
private fun DualLaneStatisticsGrid(
    modifier: Modifier = Modifier,
    gridPadding: Dp,
    state: StatisticsUiState,
    onPeriodSelected: (TimePeriod) -> Unit,
    onTimeSlotSelected: (TimeSlotUiElement.TimeSlot) -> Unit,
    onChartGraphOptionClicked: (ChartGraphOption) -> Unit,
    onChartPackagePicked: (ChartPackage) -> Unit,
    onToggleFullscreen: () -> Unit,
    timeSlotsFlow: Flow<PagingData<TimeSlotUiElement>>,
) {
    // The pickers span the full width above both lanes, so they are added here and not inside
    // either lane.
    Column(
        modifier = modifier,
    ) {
        // Time Slot Picker
        if (state.dateFrameConfiguration is Loadable.Value) {
            TimePeriodSelector(
                modifier = Modifier.padding(horizontal = gridPadding),
                timePeriods = state.dateFrameConfiguration.value.timePeriods,
                selectedTimePeriod = state.dateFrameConfiguration.value.selectedTimePeriod,
                onPeriodSelected = onPeriodSelected,
            )

            // The picker gets no horizontal gridPadding, unlike the period selector above it, and
            // is only offset 14 dp down.
            TimeSlotPicker(
                // Lower the view a bit
                modifier = Modifier.padding(top = 14.dp),
                timeSlotsFlow = timeSlotsFlow,
                selectedTimeSlot = state.dateFrameConfiguration.value.selectedTimeSlot,
                selectedTimePeriod = state.dateFrameConfiguration.value.selectedTimePeriod,
                onTimeSlotSelected = { onTimeSlotSelected(it) },
            )
        }

        // Ensure all required data is present
        if (state.chart !is Loadable.Value ||
            state.timeFrameTiles !is Loadable.Value ||
            state.singleValueTiles !is Loadable.Value ||
            state.dateFrameConfiguration !is Loadable.Value
        ) {
            // Leaving early keeps the pickers on screen while the chart or tiles are still
            // loading, so the period can be changed before all data arrives. Nothing below the
            // pickers is drawn until all four states are Loaded.
            return@Column
        }

        // Both children use weight 1f, so each lane gets half the width left after the 16 dp gap.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = gridPadding, top = 16.dp, end = gridPadding),
            horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The left lane scrolls on its own. Its 160 dp bottom padding matches the staggered
            // grid's bottom content padding, so both lanes end with the same trailing space.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(top = 16.dp, bottom = 160.dp),
            ) {
                // Reading the value of state.chart and the other states is only reached after the
                // Loaded check above, which returns from the Column otherwise.
                ChartCard(
                    modifier = Modifier.fillMaxWidth(),
                    timeSlot = state.dateFrameConfiguration.value.selectedTimeSlot,
                    chartUiState = state.chart.value,
                    onChartGraphOptionClicked = onChartGraphOptionClicked,
                    onChartPackagePicked = onChartPackagePicked,
                    onToggleFullscreen = onToggleFullscreen,
                )

                // Time Frame Tiles
                state.timeFrameTiles.value.forEach { data ->
                    StatisticsCard(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                    ) {
                        TimeFrameTile(tile = data)
                    }
                }
            }

            // The right lane gets zero grid padding because the Row already applies gridPadding on
            // both outer edges. Chart, time frame tiles and pickers are off because the left lane
            // and the Column above already render them. The default staggeredPadding of 16 dp
            // gives the first statistic tile 16 + 16 = 32 dp from the Row's top, the same offset
            // the left lane gives its chart.
            StatisticsStaggeredGrid(
                modifier = Modifier.fillMaxWidth().weight(1f),
                gridPadding = 0.dp,
                state = state,
                showChart = false,
                showTimeFrameTiles = false,
                onChartGraphOptionClicked = onChartGraphOptionClicked,
                onChartPackagePicked = onChartPackagePicked,
                onToggleFullscreen = onToggleFullscreen,
            )
        }
    }
}

/**
 * Composable rendering a single-lane statistics grid (used in portrait layouts).
 *
 * @param modifier Modifier for layout.
 * @param gridPadding Padding applied to grid items.
 * @param state Current UI state.
 * @param onPeriodSelected Callback triggered when a time period is selected.
 * @param onTimeSlotSelected Callback triggered when a time slot is selected.
 * @param onChartGraphOptionClicked Callback triggered for chart options.
 * @param onChartPackagePicked Callback triggered when a chart package is selected.
 * @param onToggleFullscreen Callback triggered when fullscreen mode is toggled.
 * @param timeSlotsFlow Flow providing time slots.
 */
@Composable
private fun SingleLaneStatisticsGrid(
    modifier: Modifier = Modifier,
    gridPadding: Dp,
    state: StatisticsUiState,
    onPeriodSelected: (TimePeriod) -> Unit,
    onTimeSlotSelected: (TimeSlotUiElement.TimeSlot) -> Unit,
    onChartGraphOptionClicked: (ChartGraphOption) -> Unit,
    onChartPackagePicked: (ChartPackage) -> Unit,
    onToggleFullscreen: () -> Unit,
    timeSlotsFlow: Flow<PagingData<TimeSlotUiElement>>,
) {
    // staggeredPadding is 0 here because the TimeSlotPicker item already ends with 16 dp bottom
    // padding, so the chart sits 16 dp below the picker rather than 32 dp.
    StatisticsStaggeredGrid(
        modifier = modifier.fillMaxWidth().padding(top = 16.dp),
        gridPadding = gridPadding,
        state = state,
        showTimeSlotPicker = true,
        onPeriodSelected = onPeriodSelected,
        onTimeSlotSelected = onTimeSlotSelected,
        timeSlotsFlow = timeSlotsFlow,
        showChart = true,
        showTimeFrameTiles = true,
        onChartGraphOptionClicked = onChartGraphOptionClicked,
        onChartPackagePicked = onChartPackagePicked,
        onToggleFullscreen = onToggleFullscreen,
        staggeredPadding = 0.dp,
    )
}

@Composable
/**
 * Internal staggered-grid composable used to render chart, tiles, and controls.
 *
 * @param modifier Modifier for layout styling.
 * @param gridPadding Padding applied to grid items.
 * @param state Current UI state.
 * @param showTimeSlotPicker Whether to show the time slot picker.
 * @param onPeriodSelected Callback triggered for time period selection.
 * @param onTimeSlotSelected Callback triggered for time slot selection.
 * @param timeSlotsFlow Flow providing available time slots.
 * @param showChart Whether the chart card should be rendered.
 * @param showTimeFrameTiles Whether time frame tiles should be included.
 * @param onChartGraphOptionClicked Callback triggered when chart option is selected.
 * @param onChartPackagePicked Callback triggered when a chart package is selected.
 * @param onToggleFullscreen Callback triggered when chart fullscreen is toggled.
 * @param staggeredPadding Top padding applied to the first content item.
 */
private fun StatisticsStaggeredGrid(
    modifier: Modifier = Modifier,
    gridPadding: Dp,
    state: StatisticsUiState,
    showTimeSlotPicker: Boolean = false,
    onPeriodSelected: (TimePeriod) -> Unit = {},
    onTimeSlotSelected: (TimeSlotUiElement.TimeSlot) -> Unit = {},
    timeSlotsFlow: Flow<PagingData<TimeSlotUiElement>>? = null,
    showChart: Boolean = false,
    showTimeFrameTiles: Boolean = false,
    onChartGraphOptionClicked: (ChartGraphOption) -> Unit,
    onChartPackagePicked: (ChartPackage) -> Unit,
    onToggleFullscreen: () -> Unit,
    staggeredPadding: Dp = 16.dp,
) {
    // Tablet landscape gets fewer columns than tablet portrait because the grid there fills only
    // the right half of the Row. Phones, in either orientation, use two columns.
    val columns =
        when (getMyComfortWindowSize()) {
            MyComfortWindowSize.TABLET_PORTRAIT -> 4
            MyComfortWindowSize.TABLET_LANDSCAPE -> 3
            else -> 2
        }
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 160.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Time Slot Picker
        if (showTimeSlotPicker && timeSlotsFlow != null) {
            // The pickers need only the date frame configuration, so they appear before the chart
            // and tiles have loaded.
            if (state.dateFrameConfiguration is Loadable.Value) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    TimePeriodSelector(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        timePeriods = state.dateFrameConfiguration.value.timePeriods,
                        selectedTimePeriod = state.dateFrameConfiguration.value.selectedTimePeriod,
                        onPeriodSelected = onPeriodSelected,
                    )
                }
                // The time slot picker is a separate item from the period selector, added right
                // after it, so it always follows the selector in item order.
                item(span = StaggeredGridItemSpan.FullLine) {
                    TimeSlotPicker(
                        modifier =
                            Modifier.padding(
                                // Lower the view a bit
                                top = 14.dp,
                                bottom = 16.dp,
                            ),
                        timeSlotsFlow = timeSlotsFlow,
                        selectedTimeSlot = state.dateFrameConfiguration.value.selectedTimeSlot,
                        selectedTimePeriod = state.dateFrameConfiguration.value.selectedTimePeriod,
                        onTimeSlotSelected = { onTimeSlotSelected(it) },
                    )
                }
            }
        }

        // Ensure all data is present
        if (state.chart !is Loadable.Value ||
            state.timeFrameTiles !is Loadable.Value ||
            state.singleValueTiles !is Loadable.Value ||
            state.dateFrameConfiguration !is Loadable.Value
        ) {
            // Returning from the grid's content lambda only stops adding further items. Picker
            // items added above stay visible while the chart or tiles load.
            return@LazyVerticalStaggeredGrid
        }

        // Chart
        if (showChart) {
            // staggeredPadding is the chart's top gap only because the chart, when shown, is
            // always the first content item after the pickers.
            chartCard(
                modifier = Modifier.padding(start = gridPadding, top = staggeredPadding, end = gridPadding),
                timeSlot = state.dateFrameConfiguration.value.selectedTimeSlot,
                chartUiState = state.chart.value,
                onChartGraphOptionClicked = onChartGraphOptionClicked,
                onChartPackagePicked = onChartPackagePicked,
                onToggleFullscreen = onToggleFullscreen,
            )
        }

        // Time Frame Tiles
        if (showTimeFrameTiles) {
            // Time frame tiles sit 16 dp below the chart when it is shown. Otherwise they are the
            // first content item and take staggeredPadding.
            timeFrameTiles(
                modifier = Modifier.padding(top = if (showChart) 16.dp else staggeredPadding),
                horizontalPadding = gridPadding,
                tiles = state.timeFrameTiles.value,
            )
        }

        // Statistic Tiles
        statisticTiles(
            modifier = Modifier.padding(top = if (showChart || showTimeFrameTiles) 16.dp else staggeredPadding),
            horizontalPadding = gridPadding,
            tiles = state.singleValueTiles.value,
        )
    }
}
