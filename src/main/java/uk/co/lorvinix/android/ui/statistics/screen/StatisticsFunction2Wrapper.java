/*
 * Composable lambda whose single captured target changes type with id: id 0 renders it as a
 * StatisticsTimeFrameTile in the grid, and any other id passes it as MutableState to build a
 * spacer.
 */
package uk.co.lorvinix.android.ui.statistics.screen;

import app.runtime.state.Composer;
import app.runtime.state.MutableState;

import kotlin.jvm.functions.Function2;

public final class StatisticsFunction2Wrapper implements Function2 {
    public final int id;
    /**
     * Held as Object; the cast in invoke throws ClassCastException if id and target type disagree.
     */
    public final Object target;

    public StatisticsFunction2Wrapper(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return StatisticsGridKt.renderTimeFrameTile((StatisticsTimeFrameTile) this.target, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return StatisticsScreenKt.buildSpacer((MutableState) this.target, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
