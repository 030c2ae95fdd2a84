/*
 * Wraps one no-argument action for the chart card. On invoke it hands that action to runAction
 * when classId is 0, or to runSecondaryAction for any other value, and returns what the helper
 * returns.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart;

import kotlin.jvm.functions.Function0;

public final class ChartCardLambda implements Function0 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    public final Function0 callback;

    public ChartCardLambda(Function0 callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Function0 action = this.callback;
        switch (i) {
            case 0:
                return ChartCardKt.runAction(action);
            default:
                return ChartCardKt.runSecondaryAction(action);
        }
    }
}
