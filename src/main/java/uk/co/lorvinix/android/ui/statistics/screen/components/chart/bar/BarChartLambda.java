/*
 * Builds the chart view for either the bar or the line chart from an Android Context, using one
 * Function1 type for both. The captured callback, zone and mutable state go unchanged to the view
 * factory. classId 0 picks the bar chart factory and any other value picks the line chart factory.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.bar;

import app.runtime.state.MutableState;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.ZoneId;

import uk.co.lorvinix.android.ui.statistics.screen.components.chart.line.LineChartComposableKt;

public final class BarChartLambda implements Function1 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    public final Function1 callback;
    public final ZoneId zoneId;
    public final MutableState state;

    public BarChartLambda(Function1 callback, ZoneId zoneId, MutableState mutableState, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.zoneId = zoneId;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        Function1 function = this.callback;
        ZoneId zone = this.zoneId;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // Every call passes the same captured MutableState, so views built by repeated
                // invokes share that one state object.
                return BarChartComposableKt.createBarChartView(function, zone, mutableState, (Context) obj);
            default:
                return LineChartComposableKt.createLineChartView(function, zone, mutableState, (Context) obj);
        }
    }
}
