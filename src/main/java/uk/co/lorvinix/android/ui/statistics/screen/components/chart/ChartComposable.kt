/*
 * Chooses which chart to draw for one time slot from the requested ChartType. The same slot,
 * graphs, zone, highlight callback and gesture callback are handed unchanged to either the line
 * chart or the bar chart composable, so both chart kinds receive identical inputs and report back
 * through the same callbacks.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.threeten.bp.ZoneId
import uk.co.lorvinix.android.ui.statistics.screen.ChartType
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.bar.BarChartComposable
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.line.LineChartComposable
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightOverlayData
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraph
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

@Composable
fun ChartComposable(
    modifier: Modifier = Modifier,
    timeSlot: TimeSlotUiElement.TimeSlot,
    graphs: List<ChartGraph>,
    zoneId: ZoneId,
    type: ChartType?,
    onChartValuesHighlighted: (ChartHighlightOverlayData?) -> Unit,
    onTouchGestureDone: () -> Unit,
) {
    // A null type, or any value besides LINE and COLUMN, reaches the empty else branch, so nothing
    // is drawn and neither callback can fire from here.
    when (type) {
        ChartType.LINE -> LineChartComposable(
            modifier = modifier,
            timeSlot = timeSlot,
            graphs = graphs,
            zoneId = zoneId,
            onChartValuesHighlighted = onChartValuesHighlighted,
            onTouchGestureDone = onTouchGestureDone,
        )
        ChartType.COLUMN -> BarChartComposable(
            modifier = modifier,
            timeSlot = timeSlot,
            graphs = graphs,
            zoneId = zoneId,
            onChartValuesHighlighted = onChartValuesHighlighted,
            onTouchGestureDone = onTouchGestureDone,
        )
        else -> {}
    }
}
