/*
 * Captures a p1_2 state, a SystemViewModel and a Function0 action. Invoked with a p_2 and an
 * Integer change flag, it draws an empty state through SystemFragmentKt. The constructor's
 * parameter order alone sets kind: (state, viewModel, action) gives 0 for the stateless content,
 * and (viewModel, action, state) gives 1 for the content with an action.
 */
package uk.co.lorvinix.android.ui.dashboard;

import I0.p1_2;
import I0.p_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SystemViewModelStateContent implements Function2 {

    // 0: stateless empty state, otherwise empty state with action; set by the constructor that was used.
    public final int kind;

    public final p1_2 state;

    public final SystemViewModel viewModel;

    public final Function0 onAction;

    public SystemViewModelStateContent(p1_2 state, SystemViewModel systemViewModel, Function0 function0) {
        this.kind = 0;
        this.state = state;
        this.viewModel = systemViewModel;
        this.onAction = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        p_2 composer = (p_2) obj;
        // Unboxing here means a null second argument throws NullPointerException before either
        // branch runs.
        int changed = ((Integer) obj2).intValue();
        SystemViewModel systemViewModel = this.viewModel;
        p1_2 state = this.state;
        Function0 function0 = this.onAction;
        // Both branches pass the same three captured values in the same order, so only the called
        // function differs.
        switch (i) {
            case 0:
                return SystemFragmentKt.StatelessEmptyStateContent(state, systemViewModel, function0, composer, changed);
            default:
                return SystemFragmentKt.EmptyStateActionContent(state, systemViewModel, function0, composer, changed);
        }
    }

    /**
     * Putting the view model first is what fixes kind at 1 and the action variant.
     */
    public SystemViewModelStateContent(SystemViewModel systemViewModel, Function0 function0, p1_2 state) {
        this.kind = 1;
        this.viewModel = systemViewModel;
        this.onAction = function0;
        this.state = state;
    }
}
