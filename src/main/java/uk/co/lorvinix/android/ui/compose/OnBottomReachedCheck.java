/*
 * Supplies a Boolean check over one captured state object as a Function0, picking the check by
 * kind.
 */
package uk.co.lorvinix.android.ui.compose;

import I0.p1_2;

import g0.E_2;

import kotlin.jvm.functions.Function0;

public final class OnBottomReachedCheck implements Function0 {

    // 0: evaluates the load-more check, otherwise the bottom-reached check.
    public final int kind;

    /**
     * This field is cast only when invoke runs. A kind 0 instance must hold a p1_2, and any other
     * kind an E_2, or invoke throws ClassCastException.
     */
    public final Object state;

    public OnBottomReachedCheck(int i, Object obj) {
        this.kind = i;
        this.state = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(OnBottomReachedKt$OnBottomReached$1$1.shouldLoadMore((p1_2) this.state));
            default:
                // Every kind other than 0 falls to the bottom-reached check.
                return Boolean.valueOf(OnBottomReachedKt.isBottomReached((E_2) this.state));
        }
    }
}
