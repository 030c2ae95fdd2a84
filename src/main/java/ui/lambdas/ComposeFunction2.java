/*
 * Function2 used as a composable body: invoke receives a Composer and a boxed int. It then calls
 * one of two screen functions with the captured state, two callbacks and integer. Case 0 picks the
 * select-system update, and any other code picks the network-update-finished screen.
 */
package ui.lambdas;

import app.runtime.state.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.add_system.select_system.SelectSystemKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.setting.base_settings.network.NetworkUpdateFinishedScreenKt;

public final class ComposeFunction2 implements Function2 {

    public final int erasure;
    public final MainAppState _state;
    public final Function0 _func;
    public final Function0 _func2;
    public final int _i;

    public ComposeFunction2(MainAppState state, Function0 func, Function0 func2, int length,  int _case) {
        erasure = _case;
        _state = state;
        _func = func;
        _func2 = func2;
        _i = length;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (erasure){
            case 0:
                Composer p02 = (Composer) p0;
                // Unboxing throws NullPointerException if p1 is null and ClassCastException if it
                // is not an Integer.
                int p12 = (Integer) p1;
                return SelectSystemKt.SelectSystemUpdate(_state, _func, _func2, _i, p02, p12);
            default:
                return NetworkUpdateFinishedScreenKt.recomposeScreen(_state, _func, _func2, _i,(Composer) p0, (Integer) p1);
        }

    }
}
