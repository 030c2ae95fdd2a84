/*
 * Dispatches to one of four content functions through a three-argument invoke, with four captured
 * objects as extra inputs. kind selects the target, and the captured slots are cast to the types
 * that target expects. The invoke arguments follow the slots. Kinds 0 to 2 cast the first invoke
 * argument to i0_2, but the default branch casts it to Integer. A caller of that variant must
 * therefore pass a number first, not a layout receiver.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import I0.n0_2;
import I0.p1_2;
import I0.p_2;
import I0.t0_2;

import Y.A0_2;

import android.content.Context;

import ui.layout.i0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationViewModel;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchViewModel;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.TimeFrameTilesKt;

public final class ScreenContentFunction implements Function3 {
    /**
     * 0 selects pageStateContent, 1 systemActivationContent and 2 systemSearchContent; any other
     * value selects timeFrameTileItem.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScreenContentFunction(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (kind) {
            case 0:
                // Kind 0 passes a page state, a Context, a Function2 and a Function1, in slot
                // order.
                return TestDetailScreenKt.pageStateContent((TestDetailScreenPageState) first, (Context) second, (Function2) third, (Function1) fourth,
                        (i0_2) scope, (p_2) composer, (Integer) changed);
            case 1:
                // Kinds 1 and 2 both use an n0_2 and a p1_2, but in different slots. Kind 1 holds
                // the view model first and the p1_2 fourth; kind 2 holds the p1_2 first and the
                // n0_2 fourth.
                return SystemActivationScreenKt.systemActivationContent((SystemActivationViewModel) first, (n0_2) second, (A0_2) third, (p1_2) fourth, (i0_2) scope,
                        (p_2) composer, (Integer) changed);
            case 2:
                return SystemSearchScreenKt.systemSearchContent((p1_2) first, (SystemSearchViewModel) second, (MainAppState) third, (n0_2) fourth, (i0_2) scope,
                        (p_2) composer, (Integer) changed);
            default:
                // second and third are both cast to t0_2, and scope is cast to Integer here. A
                // non-Integer first argument therefore throws ClassCastException in this branch
                // only.
                return TimeFrameTilesKt.timeFrameTileItem((n0_2) first, (t0_2) second, (t0_2) third, (StatisticsTimeFrameTile) fourth, (Integer) scope,
                        (p_2) composer, (Integer) changed);
        }
    }
}
