/*
 * Casts its single argument to DragState and forwards it to the bar chart's drag handler,
 * returning the handler's result. It holds no state.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.bar;

import kotlin.jvm.functions.Function1;

import input.DragState;

public final class BarChartDataLambda implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return BarChartComposableKt$BarChartComposable$2$1.handleDrag((DragState) obj);
    }
}
