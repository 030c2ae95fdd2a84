/*
 * Draws a day as a horizontal bar whose entries take width in proportion to their share of its
 * 86400 seconds, with gap entries before the first and after the last section. A popup shows the
 * time span of the entry under the finger. The press and drag handlers call
 * TimeFrameTileSetSelectedIndexBasedOnOffset, which maps the touch x back to a second of the day,
 * writes the shared index and x state, and emits Show or Hide. A collector started in
 * TimeFrameTile clears the index after each Hide's delay. The selected index always counts
 * positions in the withFractions list, not in tile.sections.
 */
@file:JvmName("TimeFrameTilesKt")

package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.elements.AnimatedVisibilityWithContent
import uk.co.lorvinix.android.ui.compose.helpers.ComposableMeasurer
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTileSection
import uk.co.lorvinix.android.ui.statistics.screen.components.PopupContent
import uk.co.lorvinix.android.ui.statistics.screen.components.PopupValue
import uk.co.lorvinix.android.ui.statistics.screen.components.StatisticsCard
import uk.co.lorvinix.android.utils.extensions.supportedLocale
import uk.co.lorvinix.android.utils.extensions.maxTime
import app.ui.util.ResourceText
import tariff.Loadable
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import uk.co.lorvinix.android.utils.extensions.coerceInList
import kotlin.time.Duration.Companion.days

/**
 * Builds the popup body: one line formatted from the date and the start and end times, plus a
 * single colour-and-name entry for the section. Both formatters use the context's supportedLocale,
 * so the month name follows it, and HH:mm gives 24-hour times.
 */
@Composable
fun TimeFramePopupContent(
    timeFrameSection: StatisticsTimeFrameTileSection,
    startTime: LocalTime,
    date: LocalDate,
    endTime: LocalTime,
) {
    val context = LocalContext.current
    val dateFormatter = DateTimeFormatter.ofPattern("dd. MMMM", context.supportedLocale)
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", context.supportedLocale)

    PopupContent(
        ResourceText.of(stringResource(
            id = R.string.date_starttime_endtime_formatted,
            date.format(dateFormatter), startTime.format(timeFormatter),
            endTime.format(timeFormatter)
        )),
        listOf(PopupValue(colorResource(timeFrameSection.color), timeFrameSection.name)),
    )
}

/**
 * Adds one staggered-grid item per tile, each a StatisticsCard holding a TimeFrameTile, with the
 * same modifier and horizontal padding on every card.
 */
fun LazyStaggeredGridScope.timeFrameTiles(
    modifier: Modifier,
    horizontalPadding: Dp,
    tiles: List<StatisticsTimeFrameTile>,
) {
    tiles.forEach { tile ->
        item {
            StatisticsCard(modifier.padding(horizontal = horizontalPadding)) {
                TimeFrameTile(tile = tile)
            }
        }
    }
}

@Composable
fun TimeFrameTile(
    modifier: Modifier = Modifier,
    tile: StatisticsTimeFrameTile,
) {
    val context = LocalContext.current
    // These holders are shared by reference with both gesture handlers and the Hide collector, and
    // remember keeps them across recompositions so those writers keep updating the state this tile
    // reads.
    val lastTouchedPositionOnXAxis = remember { mutableStateOf<Int?>(null) }
    val selectedTimeFrameIndex = remember { mutableStateOf<Int?>(null) }
    val popupOffsetX = remember { mutableIntStateOf(0) }
    val popupOffsetY = remember { mutableIntStateOf(0) }
    val rulerMeasurer = remember { ComposableMeasurer() } // use to dynamically adjust popup position spawning above selector

    val hasTimeframes = (tile.sections is Loadable.Value)

    // Measures only when sections are loaded and non-empty, since first() would throw on an empty
    // list. The sample uses the first section's start time as both start and end, so its text has
    // the same shape as a real popup.
    if (hasTimeframes && tile.sections.getOrNull()?.isNotEmpty() == true) {
        rulerMeasurer.measure {
            val firstSection = tile.sections.getOrNull()!!.first()
            TimeFramePopupContent(firstSection, firstSection.startTime, tile.selectedDate, firstSection.startTime)
        }
    }

    // Centres the popup horizontally on the touch point and lifts it by half its height, then
    // moves it 20 px back down. For example, a 300 px wide popup touched at x = 540 is placed at x
    // = 540 - 150 = 390.
    popupOffsetX.intValue = -(rulerMeasurer.width / 2)
    popupOffsetY.intValue = -(rulerMeasurer.height / 2) + 20

    // extraBufferCapacity 2 lets tryEmit from the non-suspending gesture callbacks succeed before
    // the collector has taken the previous event. With no replay, events sent before the collector
    // subscribes are lost.
    val popupEvents = remember { MutableSharedFlow<PopupEvent>(extraBufferCapacity = 2) }

    // The collector starts once per composition, and a new event cancels a Hide still waiting
    // out its delay, so a touch within the fade keeps the popup.
    LaunchedEffect(key1 = Unit) {
        popupEvents.asSharedFlow().collectLatest { PopupEventCollector(selectedTimeFrameIndex).emit(it) }
    }

    // When sections are not loaded, the popup is given null even if an index is still set, so a
    // stale selection is not passed on.
    AnimatedVisibilityWithContent(
        if (hasTimeframes) selectedTimeFrameIndex.value else null,
    ) { selectedIndex ->
        Popup(
            offset = IntOffset(
                x = popupOffsetX.intValue + (lastTouchedPositionOnXAxis.value ?: 0),
                y = popupOffsetY.intValue,
            ),
        ) {
            // The list is rebuilt here so the entry is looked up in the same layout the touch code
            // used; selectedIndex is one past the matching position in tile.sections because of
            // the leading gap.
            val sectionsWithFractions = tile.sections.getOrNull()?.withFractions(tile.selectedDate)
            if (sectionsWithFractions != null) {
                // Gap entries and out-of-range indices yield null and leave the popup empty.
                val section = sectionsWithFractions.getOrNull(selectedIndex)?.second
                if (section != null) {
                    // the section ends where the next one starts, the last one at the end of the day
                    val endTime = sectionsWithFractions.getOrNull(selectedIndex + 1)?.second?.startTime
                        ?: tile.selectedDate.maxTime
                    TimeFramePopupContent(section, section.startTime, tile.selectedDate, endTime)
                }
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        ) {
            Text(
                text = tile.title.resolve(context),
                modifier = Modifier.weight(1f),
                style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(fontSize = 13.sp),
            )
            AnimatedVisibility(
                visible = tile.sections.isLoading(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            }
        }
        Row(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .height(26.dp)
        ) {
            AnimatedVisibility(
                visible = hasTimeframes,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The handlers are rebuilt only when tile or popupEvents changes. pointerInput is
                // keyed on the same tile and handler, so gesture detection restarts with the new
                // tile's sections.
                val touchHandler = remember(tile, popupEvents) {
                    TimeFrameTouchHandler(tile, popupEvents, lastTouchedPositionOnXAxis, selectedTimeFrameIndex)
                }
                val dragHandler = remember(tile, popupEvents) {
                    TimeFrameDragHandler(tile, popupEvents, lastTouchedPositionOnXAxis, selectedTimeFrameIndex)
                }
                // The two pointerInput modifiers run both detectors on the same row: the press
                // detector handles taps and holds, and the drag detector handles horizontal moves.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(tile, touchHandler)
                        .pointerInput(tile, dragHandler)
                ) {
                    if ((tile.sections is Loadable.Value)) {
                        // Each entry takes its fraction as its Row weight, so widths follow each
                        // entry's share of the day; weights must be positive, which the minimum
                        // applied in withFractions ensures.
                        tile.sections.getOrNull()!!.withFractions(tile.selectedDate)
                            .forEachIndexed { index, (fraction, section) ->
                                if (section == null) {
                                    // Null entries are the gaps before the first and after the
                                    // last section, drawn in the secondary fill without a label.
                                    Box(
                                        Modifier
                                            .background(colorResource(R.color.theme_fill_secondary))
                                            .fillMaxHeight()
                                            .weight(fraction)
                                    )
                                } else {
                                    // index and selectedIndex both count positions in the same
                                    // fraction list, so this comparison lines up with what the
                                    // touch code stored.
                                    val selectedIndex = selectedTimeFrameIndex.value
                                    // dim all sections except the selected one
                                    val alpha = if (selectedIndex != null && index != selectedIndex) 0.4f else 1f
                                    Box(
                                        modifier = Modifier
                                            .background(colorResource(section.color).copy(alpha = alpha))
                                            .fillMaxHeight()
                                            .weight(fraction)
                                            .padding(horizontal = 8.dp),
                                        contentAlignment = Alignment.CenterStart,
                                    ) {
                                        // Kept to a single line with an ellipsis, since a short
                                        // section can be only a few pixels wide.
                                        Text(
                                            text = section.name.resolve(context),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(
                                                color = colorResource(R.color.brand_light),
                                                fontSize = 11.sp,
                                            ),
                                        )
                                    }
                                }
                            }
                    }
                }
            }
        }
        // SpaceBetween places the three labels at the start, centre and end of the row under the
        // bar.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.label_00_00),
                style = MyComfortTheme.lorvinixTypography.secondaryBook.copy(fontSize = 8.sp),
            )
            Text(
                text = stringResource(R.string.label_12_00),
                style = MyComfortTheme.lorvinixTypography.secondaryBook.copy(fontSize = 8.sp),
            )
            Text(
                text = stringResource(R.string.label_24_00),
                style = MyComfortTheme.lorvinixTypography.secondaryBook.copy(fontSize = 8.sp),
            )
        }
    }
}

/**
 * Queues a Hide carrying 3000 without suspending. The collector delays by the Hide's timeoutInMs
 * before clearing the selection, and a newer event arriving during that wait cancels it.
 */
internal fun TimeFrameTileFadeOutPopup(popupEvents: MutableSharedFlow<PopupEvent>) {
    popupEvents.tryEmit(
        PopupEvent.Hide(3000)
    )
}

// Maps the touched x position to the section under it and shows or hides the popup accordingly.
internal fun TimeFrameTileSetSelectedIndexBasedOnOffset(
    tile: StatisticsTimeFrameTile,
    popupEvents: MutableSharedFlow<PopupEvent>,
    lastTouchedPositionOnXAxis: MutableState<Int?>,
    selectedTimeFrameIndex: MutableState<Int?>,
    size: IntSize,
    offset: Offset
) {
    // Does nothing while sections are not loaded, leaving the state and the popup as they are.
    val items = tile.sections.getOrNull() ?: return
    val toTime = items.withFractions(tile.selectedDate)
    // Maps x linearly onto the day's seconds: a 1080 px bar gives 1080 / 86400 = 0.0125 px per
    // second, so x = 540 reads as 43200 s, which is 12:00.
    val pixelsPerSecond = size.width.toFloat() / 1.days.inWholeSeconds
    val secondsAtOffsetX = offset.x / pixelsPerSecond
    // Finds the first entry that starts after the touched second. The leading gap has no start
    // time and never matches, and the trailing gap uses tile.selectedDate.maxTime. With sections
    // at 06:00 and 18:00 the list is [gap, 06:00, 18:00, gap], and for 12:00 the first later entry
    // is index 2.
    val firstLaterIndex = toTime.withIndex().indexOfFirst { (index, pair) ->
        val startTime = pair.second?.startTime
            ?: if (index == toTime.lastIndex) tile.selectedDate.maxTime else null
        startTime != null && startTime.toSecondOfDay() > secondsAtOffsetX.toInt()
    }
    // Stepping back one gives the entry that contains the touch, index 1 in the example. When
    // nothing starts later, indexOfFirst gives -1, and -2 is passed to coerceInList.
    val index = (firstLaterIndex - 1).coerceInList(toTime)

    // A touch on a gap, or an index outside the list (which is every index of an empty list),
    // hides the popup with no delay and leaves the stored x position unchanged.
    if (toTime.getOrNull(index)?.second == null) {
        popupEvents.tryEmit(PopupEvent.Hide(0))
        return
    }
    // Show does nothing in the collector itself, but as a newer event under collectLatest it
    // cancels a Hide that is still waiting, so a fresh selection outlives an earlier fade-out.
    lastTouchedPositionOnXAxis.value = offset.x.toInt()
    selectedTimeFrameIndex.value = index
    popupEvents.tryEmit(PopupEvent.Show)
}

// Splits the day into bar fractions; the gaps before the first and after the last section have no section.
private fun List<StatisticsTimeFrameTileSection>.withFractions(date: LocalDate): List<Pair<Float, StatisticsTimeFrameTileSection?>> {
    // Empty input yields an empty list rather than two gap entries.
    if (isEmpty()) return emptyList()
    val secondsInDay = 1.days.inWholeSeconds.toFloat()

    val timeList = this.map { it.copy(startTime = it.startTime) }
    val fractionList = mutableListOf<Pair<Float, StatisticsTimeFrameTileSection?>>()

    timeList.forEachIndexed { index, model ->
        val secondFractionFrom = model.startTime.toSecondOfDay() / secondsInDay
        val secondFractionTo =
            (this.getOrNull(index + 1)?.startTime ?: date.maxTime).toSecondOfDay() / secondsInDay

        // Only the first section adds the leading gap, sized by its start fraction; the 0.000001
        // minimum turns a zero-width gap into a valid positive Row weight.
        if (index == 0) fractionList.add(
            Pair(
                secondFractionFrom.coerceIn(
                    0.000001f,
                    1f
                ), null
            )
        )

        // A negative length, from sections out of time order, is raised to the same minimum
        // instead of reaching the Row.
        val barLengthInPercent = secondFractionTo - secondFractionFrom
        fractionList.add(Pair(barLengthInPercent.coerceIn(0.000001f, 1f), model))

        // Only the last section adds the trailing gap, which holds the remainder after its end.
        // The result therefore has two more entries than the input, and section positions are
        // shifted by one.
        if (index == this.lastIndex) fractionList.add(
            Pair(
                (1f - secondFractionTo)
                    .coerceIn(0.000001f, 1f), null
            )
        )
    }

    return fractionList
}
