/*
 * Renders a horizontal, right-to-left strip of paged time slots and text dividers for the
 * statistics screen. TimeSlotPicker collects the paging flow and lays each loaded element out in a
 * reversed LazyRow, handing slots to TimeSlot and dividers to TimeSlotDivider. A tap is only
 * reported through onTimeSlotSelected, and the highlight follows whatever selectedTimeSlot the
 * caller passes back. Each new selection re-centers the row on that slot, and each new time period
 * scrolls the row back to its first item.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.flow.Flow

import text.holder.LocalizedText

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.screen.TimePeriod
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import uk.co.lorvinix.android.utils.extensions.centerWithinVisibleItems

/**
 * Draws one selectable slot. Whether it looks selected comes entirely from the selected flag, so
 * tapping only calls onSelected and does not change the highlight by itself.
 */
@Composable
fun TimeSlot(
    timeSlot: TimeSlotUiElement.TimeSlot,
    selected: Boolean,
    onSelected: (TimeSlotUiElement.TimeSlot) -> Unit
) {
    val ctx = LocalContext.current

    // Modifier order matters here. The shadow comes before clip so the clip does not cut it off.
    // Clip comes before clickable so the touch ripple stays inside the rounded corners. Background
    // comes before padding so the fill also covers the vertical padding.
    Box(
        modifier = Modifier
            .height(48.dp)
            .let {
                // the selected slot gets a shadow in the light theme only
                if (selected && !isSystemInDarkTheme()) {
                    it.shadow(
                        elevation = 20.dp,
                        shape = RoundedCornerShape(10.dp),
                        ambientColor = Color.Black.copy(alpha = 0.6f),
                        spotColor = Color.Black.copy(alpha = 0.6f)
                    )
                } else {
                    it
                }
            }
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                onSelected(timeSlot)
            }
            .background(colorResource(if (selected) R.color.theme_background_primary else R.color.transparent))
            .padding(vertical = 8.dp)
            .widthIn(min = 52.dp)
    ) {
        Column(modifier = Modifier.align(Alignment.Center)) {
            Text(
                text = timeSlot.title.resolve(ctx),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(
                    fontSize = 12.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
                )
            )
            // The second line appears only when the slot has a subtitle. Its weight follows the
            // same selected and unselected rule as the title.
            timeSlot.subtitle?.resolve(ctx)?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .align(Alignment.CenterHorizontally),
                    style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(
                        fontSize = 12.sp,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
                    )
                )
            }
        }
    }
}

/**
 * Draws an unclickable text label between slots. It uses the same 48dp height, padding and 52dp
 * minimum width as TimeSlot, so mixing dividers and slots keeps the row at one height.
 */
@Composable
fun TimeSlotDivider(text: LocalizedText) {
    val ctx = LocalContext.current
    Box(
        modifier = Modifier
            .height(48.dp)
            .padding(vertical = 8.dp)
            .widthIn(min = 52.dp)
    ) {
        Text(
            text = text.resolve(ctx),
            modifier = Modifier.align(Alignment.Center),
            style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}


@Composable
fun TimeSlotPicker(
    modifier: Modifier = Modifier,
    timeSlotsFlow: Flow<PagingData<TimeSlotUiElement>>,
    selectedTimeSlot: TimeSlotUiElement.TimeSlot,
    selectedTimePeriod: TimePeriod,
    onTimeSlotSelected: (TimeSlotUiElement.TimeSlot) -> Unit
) {
    val items = timeSlotsFlow.collectAsLazyPagingItems()

    val scrollState = rememberLazyListState()
    val context = LocalContext.current

    // This reruns whenever the selection changes. Item keys are element ids (see the items call
    // below), so the predicate picks out the selected slot to center.
    LaunchedEffect(selectedTimeSlot) {
        scrollState.centerWithinVisibleItems { it.key == selectedTimeSlot.id }
    }

    // Because reverseLayout is on, item 0 sits at the row's start edge on the right. So this shows
    // the newest end of the list whenever the period changes.
    LaunchedEffect(selectedTimePeriod) {
        scrollState.scrollToItem(0)
    }

    // The constraints scope supplies maxWidth, which the measure policy below uses to size the
    // first item.
    BoxWithConstraints {
        LazyRow(
            modifier = modifier,
            state = scrollState,
            contentPadding = PaddingValues(start = 26.dp),
            reverseLayout = true,
        ) {
            // Keying by element id lets the centering effect find the selected slot by its key. A
            // null entry, which is a slot not loaded yet, renders nothing.
            items(items.itemCount, key = { items[it]!!.id }) { index ->
                val item = items[index] ?: return@items
                Layout(
                    content = {
                        when (item) {
                            is TimeSlotUiElement.TimeSlot -> TimeSlot(
                                timeSlot = item,
                                selected = (item == selectedTimeSlot),
                                onSelected = { onTimeSlotSelected(it) }
                            )

                            is TimeSlotUiElement.TimeSlotDivider -> {
                                TimeSlotDivider(item.text)
                            }
                        }
                    },
                    measurePolicy = remember(this@BoxWithConstraints, index) {
                        MeasurePolicy { measurables, constraints ->
                            val placeable = measurables.first().measure(constraints)
                            val maxWidthPx = maxWidth.roundToPx()
                            val width = placeable.width
                            // the first item is widened by half of the free space so that it can be scrolled to the center
                            layout(width + (if (index == 0) (maxWidthPx - width) / 2 else 0), placeable.height) {
                                placeable.place(0, 0)
                            }
                        }
                    }
                )
            }
        }
    }
}
