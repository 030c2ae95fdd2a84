/*
 * Hosts a BarChartView inside Compose. The factory builds the view, stores it in viewRef, attaches
 * the highlight listener and draws it for the given zone. A LaunchedEffect keyed on graphs sends
 * new data to that view, and the pointer handler forwards gestures to the chart's touch view.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.bar

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.math.abs
import org.threeten.bp.ZoneId
import uk.co.lorvinix.android.ui.compose.helpers.interceptAndForwardAllGestures
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightOverlayData
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraph
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

@Composable
fun BarChartComposable(
    modifier: Modifier = Modifier,
    timeSlot: TimeSlotUiElement.TimeSlot,
    graphs: List<ChartGraph>,
    zoneId: ZoneId,
    onChartValuesHighlighted: (ChartHighlightOverlayData?) -> Unit,
    onTouchGestureDone: () -> Unit,
) {
    val viewRef = remember { mutableStateOf<BarChartView?>(null) }
    val lastGraphs = remember { mutableStateOf<List<ChartGraph>?>(null) }

    LaunchedEffect(graphs) {
        // While no view has been created, the effect returns without sending data, and it runs
        // again only when graphs changes.
        val barChart = viewRef.value ?: return@LaunchedEffect

        // This is a List equality check, so an equal list in a new instance does not reload the
        // chart.
        if (graphs != lastGraphs.value) {
            lastGraphs.value = graphs
            barChart.setData(graphs, timeSlot, zoneId)
        }
    }

    AndroidView(
        modifier = modifier.fillMaxSize()
            .pointerInput(Unit) {
                // The chart is read from viewRef when the handler starts, and isStationaryClick
                // decides which moves count as clicks.
                viewRef.value?.also { chart ->
                    interceptAndForwardAllGestures(chart.getTouchView(), onTouchGestureDone, ::isStationaryClick)
                }
            },
        factory = { ctx -> createBarChartView(onChartValuesHighlighted, zoneId, viewRef, ctx) }
    )
}

private fun createBarChartView(
    onChartValuesHighlighted: (ChartHighlightOverlayData?) -> Unit,
    zoneId: ZoneId,
    chartView: MutableState<BarChartView?>,
    ctx: Context
): BarChartView {
    val chart = BarChartView(ctx)

    // The view is stored first so that the data effect and the gesture handler can reach it.
    chartView.value = chart

    chart.setOnChartValuesHighlightedListener(onChartValuesHighlighted)
    chart.drawChart(zoneId)

    return chart
}

// True while the pointer has moved less than 10px vertically since the previous event
private fun isStationaryClick(change: PointerInputChange): Boolean {
  // For example, previous y 100 and current y 108 give 8, which counts as stationary.
  return abs(change.previousPosition.y - change.position.y) < 10f
}
