/*
 * Restarts either the bar chart or the line chart composable with the same eight captured
 * arguments, so one Function2 type serves both charts. The constructor stores everything the chart
 * needs, and invoke adds the Composer and int supplied by the caller. classId 0 selects the bar
 * chart and any other value selects the line chart.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.bar;

import app.runtime.state.Composer;

import ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.ZoneId;

import uk.co.lorvinix.android.ui.statistics.screen.components.chart.line.LineChartComposableKt;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class BarChartContentLambda implements Function2 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    public final Function0 action;
    public final ZoneId zoneId;
    public final int defaultFlags;
    public final Modifier modifier;
    public final List entries;
    public final Function1 callback;
    /**
     * changed and defaultFlags are passed through as captured, not recomputed, so both restart
     * helpers receive exactly the masks given to the constructor.
     */
    public final int changed;
    public final TimeSlotUiElement.TimeSlot timeSlot;

    public BarChartContentLambda(Modifier modifier, TimeSlotUiElement.TimeSlot timeSlot, List entries, ZoneId zoneId, Function1 callback, Function0 action, int changed, int defaultFlags, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.timeSlot = timeSlot;
        this.entries = entries;
        this.zoneId = zoneId;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return BarChartComposableKt.restartBarChart(this.modifier, this.timeSlot, this.entries, this.zoneId, this.callback, this.action, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // This branch calls the line chart's restart helper with the same argument list
                // the bar chart branch uses.
                return LineChartComposableKt.restartLineChart(this.modifier, this.timeSlot, this.entries, this.zoneId, this.callback, this.action, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
