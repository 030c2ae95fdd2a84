/*
 * Casts its single argument to DragState and passes it to the line chart's drag handler, returning
 * the handler's result. It holds no state.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart.line;

import kotlin.jvm.functions.Function1;

import input.DragState;

public final class LineChartDataLambda implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LineChartComposableKt$LineChartComposable$2$1.handleDrag((DragState) obj);
    }
}
