/*
 * Function3 that renders list items for one of two screens from a scope, a Composer and a boxed
 * int, plus a float and two untyped objects captured at construction.
 */
package ui.lambdas;

import app.runtime.state.Composer;

import modifiers.Modifier;

import ui.layout.LazyScope;

import java.util.List;

import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.add_system.select_system.SelectSystemKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.TimeFrameTilesKt;

import layout.LazyListScope;

public final class ComposeFunction3 implements Function3 {

    public final int erasure;

    /**
     * These objects are typed only at invoke time: a List in case 0, a Modifier otherwise. A
     * mismatched pairing therefore fails with ClassCastException on the first call, not in the
     * constructor.
     */
    public final Object _prop;
    public final float _f;
    public final Object _prop2;

    /**
     * Parameter order differs from field order: float, case code, then the two objects.
     */
    public ComposeFunction3(float f, int _case, Object prop, Object prop2) {
        erasure = _case;
        _prop = prop;
        _f = f;
        _prop2 = prop2;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (erasure) {
            case 0:
                LazyScope items = (LazyScope) obj;
                Composer p1 = (Composer) obj2;
                int p2 = (Integer) obj3;
                return SelectSystemKt.SelectSystemActionItemsContent((List) _prop, _f, (MainAppState) _prop2, items, p1, p2);
            default:
                LazyListScope items2 = (LazyListScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return TimeFrameTilesKt.timeFrameTilesItem((Modifier) _prop, _f, (StatisticsTimeFrameTile) _prop2, items2, composer, intValue);
        }
    }
}
