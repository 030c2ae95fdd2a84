/*
 * Captures every argument of a statistics grid composable so it can be re-run with a new Composer
 * and int. Id 0 re-runs the dual-lane grid and any other id the single-lane grid. Both get the
 * same eleven captured values in the same order, followed by the two arguments passed to invoke.
 */
package uk.co.lorvinix.android.ui.statistics.screen;

import app.runtime.state.Composer;

import modifier.Modifier;

import flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatisticsGridFunction2 implements Function2 {
    public final int id;
    public final Modifier modifier;
    public final float dimension;
    public final StatisticsUiState uiState;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function0 action;
    public final Flow flow;
    /**
     * Passed back with defaults on every re-run; this class never changes either value.
     */
    public final int changed;
    public final int defaults;

    /**
     * The last int is the branch id and the two before it become changed and defaults, so swapping
     * them at a call site would feed the grid the wrong values.
     */
    public StatisticsGridFunction2(Modifier modifier, float f, StatisticsUiState statisticsUiState, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Flow flow, int i, int i2, int i3) {
        this.id = i3;
        this.modifier = modifier;
        this.dimension = f;
        this.uiState = statisticsUiState;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        this.fourthCallback = function14;
        this.action = function0;
        this.flow = flow;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Each call reuses the captured values unchanged; only the Composer and int come from the
     * caller.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return StatisticsGridKt.recomposeDualLaneGrid(this.modifier, this.dimension, this.uiState, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.action, this.flow, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return StatisticsGridKt.recomposeSingleLaneGrid(this.modifier, this.dimension, this.uiState, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.action, this.flow, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
