/*
 * Bundles two no-argument actions from the chart screens into one Function0 that reads a single
 * captured value whose type depends on classId.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart;

import data.ChartData2;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption;

public final class ChartSelectionLambda implements Function0 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    public final Object captured;

    public ChartSelectionLambda(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.captured;
        switch (i) {
            case 0:
                return ChartSelectionKt$ChartSelection$1$3$1$1.selectOption((ChartGraphOption) obj);
            // Every classId other than 0 lands here, so the captured value must then be a
            // ChartData2, or the cast throws ClassCastException.
            default:
                return ChartCardKt.updateChartData((ChartData2) obj);
        }
    }
}
