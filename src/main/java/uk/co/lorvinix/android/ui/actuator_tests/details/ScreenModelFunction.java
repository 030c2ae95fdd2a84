/*
 * Binds the shared state of a screen body so that it can be supplied as a three-argument content
 * function. Kind 0 casts the stored view model to TestDetailViewModel and calls
 * testDetailBodyContent; any other kind casts it to OverviewViewModel and calls
 * overviewBodyContent. Both targets receive the six captured values in constructor order, then the
 * invoke arguments. scope is cast to r_2, composer to p_2, and changed is unboxed to int.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import I0.p1_2;
import I0.p_2;

import Y.A0_2;

import androidx.lifecycle.AndroidViewModel;

import b9.C_2;

import ui.layout.r_2;

import j5.s_2;

import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewViewModel;

public final class ScreenModelFunction implements Function3 {
    public final int kind;
    public final s_2 scope;
    /**
     * This is typed AndroidViewModel so that either screen's model fits; the concrete class must
     * match kind, or the cast in invoke throws.
     */
    public final AndroidViewModel model;
    public final p1_2 params;
    public final C_2 callbacks;
    public final A0_2 actions;
    /**
     * flags is passed through unchanged, just before the three invoke-time values.
     */
    public final int flags;

    public ScreenModelFunction(s_2 scope, AndroidViewModel model, p1_2 params, C_2 callbacks, A0_2 actions, int flags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.model = model;
        this.params = params;
        this.callbacks = callbacks;
        this.actions = actions;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (kind) {
            case 0:
                {
                    TestDetailViewModel viewModel = (TestDetailViewModel) model;
                    r_2 itemScopeLazy = (r_2) scopeObj;
                    p_2 composer = (p_2) composerObj;
                    // Unboxing the Integer throws NullPointerException if changed is null.
                    int changed = (Integer) changedObj;
                    return TestDetailScreenKt.testDetailBodyContent(scope, viewModel, params, callbacks, actions, flags, itemScopeLazy, composer, changed);
                }
            default:
                {
                    // Every non-zero kind lands here, so a TestDetailViewModel stored with such a
                    // kind fails this cast.
                    OverviewViewModel viewModel = (OverviewViewModel) model;
                    r_2 itemScopeLazy = (r_2) scopeObj;
                    p_2 composer = (p_2) composerObj;
                    int changed = (Integer) changedObj;
                    return OverviewScreenKt.overviewBodyContent(scope, viewModel, params, callbacks, actions, flags, itemScopeLazy, composer, changed);
                }
        }
    }
}
