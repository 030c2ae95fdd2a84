/*
 * Turns one Function1 call into one of four static handler calls chosen by classId. It passes the
 * stored callback and n0_2 state along with the argument cast to the type that handler expects,
 * and returns the handler's result unchanged.
 */
package uk.co.lorvinix.android.ui.add_system.system_activation;

import I0.n0_2;

import kotlin.jvm.functions.Function1;

import s1.y_2;

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;
import uk.co.lorvinix.android.ui.statistics.screen.components.StatisticsCardKt;

public final class SystemActivationCallback implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final n0_2 state;
    public final Function1 callback;

    /**
     * This form fixes classId to 0, so invoke expects a BottomSheetActionData and reaches
     * onAddressSheetAction.
     */
    public SystemActivationCallback(Function1 callback, n0_2 state) {
        this.classId = 0;
        this.state = state;
        this.callback = callback;
    }

    public SystemActivationCallback(Function1 callback, n0_2 state, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Only this branch passes the state before the callback; the other three pass the
                // callback first.
                return AccountSectionAddressComposableKt.onAddressSheetAction(this.state, this.callback, (BottomSheetActionData) obj);
            case 1:
                return SystemActivationScreenKt.onInputChanged(this.callback, this.state, (String) obj);
            case 2:
                return SystemActivationScreenKt.onInputSubmitted(this.callback, this.state, (String) obj);
            // Every classId other than 0, 1 or 2 lands here and expects a y_2 argument, so a
            // mismatched argument fails the cast with ClassCastException.
            default:
                return StatisticsCardKt.onCardLayout(this.callback, this.state, (y_2) obj);
        }
    }
}
