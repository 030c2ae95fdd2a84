/*
 * Wraps the scaffold content of either the test detail screen or the overview screen as a
 * three-argument content function. kind is final and each constructor fixes it from the view model
 * type it accepts: TestDetailViewModel gives 0 and OverviewViewModel gives 1. The cast in invoke
 * therefore matches the stored model. invoke casts scope to z_2 and composer to p_2, unboxes
 * changed, and passes the seven captured values and those three on. The two targets take
 * composeState and the view model in opposite order, and each branch follows its own target.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import I0.n0_2;
import I0.p1_2;
import I0.p_2;

import V.z_2;

import Y.A0_2;

import androidx.lifecycle.AndroidViewModel;

import b9.C_2;

import j5.s_2;

import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewViewModel;

public final class TestDetailScreenFunction implements Function3 {
    public final int kind;
    public final s_2 rowState;
    public final p1_2 composeState;
    public final AndroidViewModel model;
    public final C_2 navCallbacks;
    public final A0_2 actions;
    /**
     * flags is forwarded unchanged to either scaffold function.
     */
    public final int flags;
    public final n0_2 screenState;

    /**
     * Test detail variant: takes composeState before the view model and fixes kind at 0.
     */
    public TestDetailScreenFunction(s_2 rowState, p1_2 composeState, TestDetailViewModel model, C_2 navCallbacks, A0_2 actions, int flags, n0_2 screenState) {
        kind = 0;
        this.rowState = rowState;
        this.composeState = composeState;
        this.model = model;
        this.navCallbacks = navCallbacks;
        this.actions = actions;
        this.flags = flags;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (kind) {
            case 0:
                {
                    TestDetailViewModel viewModel = (TestDetailViewModel) model;
                    z_2 itemScope = (z_2) scopeObj;
                    p_2 composer = (p_2) composerObj;
                    // A null changed throws NullPointerException on unboxing.
                    int changed = (Integer) changedObj;
                    return TestDetailScreenKt.testDetailScaffoldContent(rowState, composeState, viewModel, navCallbacks, actions, flags, screenState, itemScope, composer, changed);
                }
            default:
                {
                    OverviewViewModel viewModel = (OverviewViewModel) model;
                    z_2 itemScope = (z_2) scopeObj;
                    p_2 composer = (p_2) composerObj;
                    int changed = (Integer) changedObj;
                    // overviewScaffoldContent takes the view model before composeState, the
                    // reverse of testDetailScaffoldContent.
                    return OverviewScreenKt.overviewScaffoldContent(rowState, viewModel, composeState, navCallbacks, actions, flags, screenState, itemScope, composer, changed);
                }
        }
    }

    /**
     * Overview variant: the view model comes before composeState in the parameter list, and kind
     * is fixed at 1.
     */
    public TestDetailScreenFunction(s_2 rowState, OverviewViewModel model, p1_2 composeState, C_2 navCallbacks, A0_2 actions, int flags, n0_2 screenState) {
        kind = 1;
        this.rowState = rowState;
        this.model = model;
        this.composeState = composeState;
        this.navCallbacks = navCallbacks;
        this.actions = actions;
        this.flags = flags;
        this.screenState = screenState;
    }
}
