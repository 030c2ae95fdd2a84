/*
 * Hosts a LineChartView inside Compose. The factory creates the view, stores it in viewRef,
 * attaches the highlight listener and draws the chart for the initial zone. A LaunchedEffect keyed
 * on graphs, slot and zone pushes data through setData only when one of them differs from what was
 * last applied. Pointer input forwards gestures to the view's touchView.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.line

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.math.abs
import org.threeten.bp.ZoneId
import uk.co.lorvinix.android.ui.compose.helpers.interceptAndForwardAllGestures
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightOverlayData
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraph
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

@Composable
fun LineChartComposable(
    modifier: Modifier = Modifier,
    timeSlot: TimeSlotUiElement.TimeSlot,
    graphs: List<ChartGraph>,
    zoneId: ZoneId,
    onChartValuesHighlighted: (ChartHighlightOverlayData?) -> Unit,
    onTouchGestureDone: () -> Unit,
) {
    // Null until the first setData, so the first comparison against any graphs list always
    // differs.
    var lastGraphs by remember { mutableStateOf<List<ChartGraph>?>(null) }
    // Time slot and zone last passed to setData alongside the graphs.
    var lastTimeSlot by remember { mutableStateOf<TimeSlotUiElement.TimeSlot?>(null) }
    var lastZoneId by remember { mutableStateOf<ZoneId?>(null) }

    // Written by the factory and read by both the effect and the gesture handler.
    var viewRef by remember { mutableStateOf<LineChartView?>(null) }

    LaunchedEffect(graphs, timeSlot, zoneId) {
        // With no view yet, nothing is applied; the effect runs again only when graphs, timeSlot
        // or zoneId changes.
        val view = viewRef ?: return@LaunchedEffect
        // Lists compare by content, so an equal list passed again with the same slot and zone is
        // not re-applied to the view.
        if (graphs != lastGraphs || timeSlot != lastTimeSlot || zoneId != lastZoneId) {
            lastGraphs = graphs
            lastTimeSlot = timeSlot
            lastZoneId = zoneId
            view.setData(graphs, timeSlot, zoneId)
        }
    }

    AndroidView(
        modifier = modifier.fillMaxSize()
            .pointerInput(Unit) {
                // Keyed on Unit, so this block is not restarted on recomposition and uses viewRef
                // as it was when the block started.
                val view = viewRef ?: return@pointerInput
                interceptAndForwardAllGestures(
                    view.touchView,
                    onTouchGestureDone
                ) { pointerInputChange ->
                    // Only forward while the vertical movement stays below 10 px
                    abs(pointerInputChange.previousPosition.y - pointerInputChange.position.y) < 10f
                }
            },
        factory = { context ->
            LineChartView(context).also { view ->
                viewRef = view

                // Attached once at creation; a different callback passed on a later recomposition
                // is not re-attached.
                view.setOnChartValuesHighlightedListener(onChartValuesHighlighted)
                // Uses the zone at creation time; later zones reach the view through setData in
                // the effect.
                view.drawChart(zoneId)
            }
        }
    )
}
