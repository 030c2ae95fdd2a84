/*
 * Turns one of four TestDetailScreenKt handlers into a no-argument callback, bound to a Function1
 * and a TestDetailScreenPageState. Kind 0 calls onPageStateClick, 1 calls onPageStateToggle, 2
 * calls onPageStateConfirm, and any other value calls onPageStateDismiss. Each call gets the
 * function and state captured at construction.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageStateFunction implements Function0 {
    /**
     * Values above 2, or below 0, all reach onPageStateDismiss.
     */
    public final int kind;
    public final Function1 function;
    public final TestDetailScreenPageState state;

    public PageStateFunction(Function1 function, TestDetailScreenPageState state, int kind) {
        this.kind = kind;
        this.function = function;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TestDetailScreenKt.onPageStateClick(function, state);
            case 1:
                return TestDetailScreenKt.onPageStateToggle(function, state);
            case 2:
                return TestDetailScreenKt.onPageStateConfirm(function, state);
            default:
                return TestDetailScreenKt.onPageStateDismiss(function, state);
        }
    }
}
