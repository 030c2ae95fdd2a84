/*
 * Builds the statistics chart card: a header with the chart title and an optional package picker,
 * the chart, a row of graph toggles and an optional fullscreen button. ChartCard wraps
 * ChartCardContent in a StatisticsCard and wires the picker to a bottom sheet, and chartCard
 * places that card across the full width of a lazy staggered grid. Inside ChartCardContent the
 * chart's first callback stores the highlighted point in state and emits true on a flow, its
 * second callback emits false, and a collector clears the popup three seconds after a false. The
 * popup is measured before it is placed so its width can decide whether it sits right or left of
 * the point.
 */
@file:JvmName("ChartCardKt")

package uk.co.lorvinix.android.ui.statistics.screen.components.chart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.elements.AnimatedVisibilityWithContent
import uk.co.lorvinix.android.ui.compose.helpers.ComposableMeasurer
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.statistics.screen.ChartType
import uk.co.lorvinix.android.ui.statistics.screen.components.PopupContent
import uk.co.lorvinix.android.ui.statistics.screen.components.PopupValue
import uk.co.lorvinix.android.ui.statistics.screen.components.StatisticsCard
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightOverlayData
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption
import uk.co.lorvinix.android.ui.statistics.shared.ChartPackage
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import app.ui.util.ResourceText
import uk.co.lorvinix.android.utils.extensions.activity
import uk.co.lorvinix.android.utils.extensions.supportedLocale

/**
 * Card used on the statistics screen, with a fixed 220dp chart, no chart padding and both the
 * package picker and the fullscreen button enabled.
 */
@Composable
fun ChartCard(
    modifier: Modifier = Modifier,
    timeSlot: TimeSlotUiElement.TimeSlot,
    chartUiState: ChartUiState,
    onChartGraphOptionClicked: (ChartGraphOption) -> Unit,
    onChartPackagePicked: (ChartPackage) -> Unit,
    onToggleFullscreen: () -> Unit
) {
    // Resolves package names and icons and finds the hosting activity; when no activity is found
    // the sheet is not shown. A picked action is matched back to a package by id, and an id that
    // matches nothing calls nothing.
    val context = LocalContext.current

    // Opens a bottom sheet listing the chart packages to pick from
    val showChartPackages = {
        val items = chartUiState.chartPackages.map { option ->
            BottomSheetActionData(
                id = option.id,
                text = option.name.resolve(context),
                iconRes = option.getIconRes(context),
                selected = option.selected,
            )
        }
        context.activity?.also { activity ->
            BottomSheetDialog.show(activity.supportFragmentManager, items.toMutableList()) { selectedAction ->
                chartUiState.chartPackages
                    .firstOrNull { it.id == selectedAction.id }
                    ?.let(onChartPackagePicked)
            }
        }
    }

    // Because chartHeight is passed, the chart gets a fixed height here rather than taking the
    // remaining space of the Column.
    StatisticsCard(
        modifier = modifier,
        cardContent = {
            ChartCardContent(
                timeSlot = timeSlot,
                chartUiState = chartUiState,
                onChartGraphOptionClicked = onChartGraphOptionClicked,
                chartPadding = 0.dp,
                onChartPackagesClicked = { showChartPackages() },
                onToggleFullscreen = onToggleFullscreen,
                chartHeight = 220.dp
            )
        },
    )
}

/**
 * Shared chart body; a null onChartPackagesClicked hides the picker, a null onToggleFullscreen
 * hides the fullscreen button, and a null chartHeight makes the chart fill leftover height with
 * weight(1f), so the caller must then give the Column a bounded height.
 */
@Composable
fun ChartCardContent(
    modifier: Modifier = Modifier,
    timeSlot: TimeSlotUiElement.TimeSlot,
    chartUiState: ChartUiState,
    onChartGraphOptionClicked: (ChartGraphOption) -> Unit,
    chartPadding: Dp = 16.dp,
    contentPadding: Dp = 16.dp,
    onChartPackagesClicked: (() -> Unit)? = null,
    onToggleFullscreen: (() -> Unit)? = null,
    chartHeight: Dp? = null
) {

    val context = LocalContext.current
    val density = LocalDensity.current
    // Width in pixels, compared below with pixel positions from the overlay data and measurer.
    val screenWidth = LocalWindowInfo.current.containerSize.width
    // Null means no popup is shown; set by the chart's highlight callback and cleared by the
    // auto-hide collector.
    var highlightOverlayData by remember { mutableStateOf<ChartHighlightOverlayData?>(null) }

    // The buffer lets tryEmit from the non-suspending chart callbacks be accepted even if the
    // collector is still busy, instead of the event being dropped.
    val popupEvents = remember { MutableSharedFlow<Boolean>(extraBufferCapacity = 2) }

    // Auto-hide popup
    LaunchedEffect(Unit) {
        // distinctUntilChanged stops repeated false events from restarting the timer, and
        // collectLatest cancels a running delay when true arrives. Example: false at 0s starts the
        // wait, true at 1s cancels it so the popup stays, and a new false at 2s clears it at 5s.
        popupEvents.distinctUntilChanged().collectLatest {
            // A true event needs no work here because the callback has already set the overlay
            // data.
            if (it.not()) {
                delay(3000L)
                highlightOverlayData = null
            }
        }
    }

    val measurer = remember { ComposableMeasurer() }

    AnimatedVisibilityWithContent(highlightOverlayData) { overlayData ->
        val margin = with(density) { 16.dp.toPx() }.toInt()
        // The popup content is measured first so its width is known before the offset is chosen.
        measurer.measure {
            ChartPopupContent(overlayData, chartUiState.chartType)
        }
        // Right edge of the popup if placed right of the point. Example: width 200px, x 900px,
        // margin 42px gives 1142; adding the 12dp allowance exceeds a 1080px screen, so the popup
        // goes left at 900 − 200 − 42 = 658.
        val popupEnd = (measurer.width + overlayData.xPositionWithinChart + margin).toFloat()
        // Place the popup left of the highlighted point when it would not fit on its right
        val offsetX = if (with(density) { 12.dp.toPx() } + popupEnd >= screenWidth) {
            overlayData.xPositionWithinChart - measurer.width - margin
        } else {
            overlayData.xPositionWithinChart + margin
        }
        // Vertical offset is a fixed 70dp whatever the point's height.
        Popup(offset = IntOffset(offsetX, with(density) { 70.dp.toPx() }.toInt())) {
            ChartPopupContent(overlayData, chartUiState.chartType)
        }
    }

    Column(modifier = modifier) {
        // With the picker shown the title and picker are spread across the row; otherwise the
        // title alone is centred.
        Row(
            modifier = Modifier
                .padding(horizontal = contentPadding, vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = if (onChartPackagesClicked != null) Arrangement.SpaceEvenly else Arrangement.Center
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                text = chartUiState.title.resolve(context),
                style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(fontSize = 15.sp)
            )
            if (onChartPackagesClicked != null) {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .clickable { onChartPackagesClicked() }
                        .background(colorResource(R.color.theme_fill_secondary), RoundedCornerShape(20.dp))
                        .padding(horizontal = 6.dp, vertical = 4.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    // Shows the icon of the first selected package, falling back to the more-vert
                    // icon when none is selected.
                    Image(
                        painter = painterResource(
                            chartUiState.chartPackages.firstOrNull { it.selected }
                                ?.getIconRes(context) ?: R.drawable.icon_more_vert
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.theme_text_primary))
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_expand_chevron_up_down),
                        contentDescription = "",
                        modifier = Modifier
                            .size(16.dp)
                            .padding(start = 4.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.theme_text_primary))
                    )
                }
            }
        }
        // Fixed height when chartHeight is given, otherwise the chart shares the Column's leftover
        // height by weight.
        val chartModifier = Modifier
            .fillMaxWidth()
            .let { if (chartHeight != null) it.height(chartHeight) else it.weight(1f) }
            .padding(horizontal = chartPadding)
        // Null highlight data is ignored, so the popup keeps showing the last point; the second
        // callback emits false, which starts the three-second hide countdown.
        ChartComposable(
            chartModifier,
            timeSlot,
            chartUiState.shownGraphs,
            chartUiState.zoneId,
            chartUiState.chartType,
            { data ->
                if (data != null) {
                    highlightOverlayData = data
                    // Emitting true cancels any pending hide so the newly highlighted point stays
                    // visible.
                    popupEvents.tryEmit(true)
                }
            },
            { popupEvents.tryEmit(false) }
        )
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = contentPadding, top = 12.dp, end = contentPadding, bottom = 16.dp),
        ) {
            val (selection, fullScreenButton) = createRefs()

            ChartSelection(
                Modifier.constrainAs(selection) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // The graph toggles stretch up to the fullscreen button when it exists, or to
                    // the parent's end when it does not.
                    end.linkTo(if (onToggleFullscreen != null) fullScreenButton.start else parent.end)
                    width = Dimension.fillToConstraints
                },
                chartUiState.availableGraphs,
                onChartGraphOptionClicked,
            )

            // The button is pinned to the bottom end so it lines up with the last row of toggles
            // when they wrap.
            if (onToggleFullscreen != null) {
                Image(
                    painter = painterResource(R.drawable.ic_full_screen),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .clickable { onToggleFullscreen() }
                        .background(colorResource(R.color.theme_fill_secondary), CircleShape)
                        .padding(8.dp)
                        .constrainAs(fullScreenButton) {
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                    colorFilter = ColorFilter.tint(colorResource(R.color.theme_text_primary))
                )
            }
        }
    }
}

/**
 * Popup body for one highlighted point; line charts show day, month and time, every other chart
 * type including null shows month and year, in the context's supported locale.
 */
@Composable
fun ChartPopupContent(overlayData: ChartHighlightOverlayData, type: ChartType?) {
    val context = LocalContext.current

    // A null timestamp gives an empty title rather than skipping the popup.
    val title = overlayData.timestamp?.format(
        DateTimeFormatter.ofPattern(if (type == ChartType.LINE) {
            "dd. MMMM - HH:mm"
        } else {
            "MMMM yyyy"
        }, context.supportedLocale)
    ) ?: ""
    // Each value's stored colour is wrapped in a Compose Color and paired with its already
    // formatted text.
    val popupValues = overlayData.values.map { value ->
        PopupValue(Color(value.color), value.formattedValue)
    }
    PopupContent(
        timeText = ResourceText.of(title),
        values = popupValues
    )
}

/**
 * Adds the chart card to a staggered grid as a full-line item, so it spans every column.
 */
fun LazyStaggeredGridScope.chartCard(
    modifier: Modifier,
    timeSlot: TimeSlotUiElement.TimeSlot,
    chartUiState: ChartUiState,
    onChartGraphOptionClicked: (ChartGraphOption) -> Unit,
    onChartPackagePicked: (ChartPackage) -> Unit,
    onToggleFullscreen: () -> Unit
) {
    item(span = StaggeredGridItemSpan.FullLine) {
        ChartCard(
            modifier = modifier.fillMaxWidth(),
            timeSlot = timeSlot,
            chartUiState = chartUiState,
            onChartGraphOptionClicked = onChartGraphOptionClicked,
            onChartPackagePicked = onChartPackagePicked,
            onToggleFullscreen = onToggleFullscreen
        )
    }
}
