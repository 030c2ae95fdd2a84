/*
 * Three-argument callback shared by the test detail screen and the overview screen. Seven captured
 * values, plus the receiver, composer and Integer passed to invoke, go to
 * boxWithConstraintsContent for classId 0 or to OverviewScreenContent otherwise. The view model is
 * stored under the common type AndroidViewModel and narrowed per branch. The constructor must
 * therefore receive a TestDetailViewModel for id 0 and an OverviewViewModel for any other id.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import I0.n0_2;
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

public final /* synthetic */ class TestDetailTripleLambda implements Function3 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final R1.c_2 $scope;
    public final p1_2 $context;
    public final s_2 $state;
    /**
     * Despite its name, this field holds the view model, typed as AndroidViewModel so both
     * branches can share it.
     */
    public final AndroidViewModel $this_Column;
    public final C_2 $modifier;
    public final A0_2 $layoutDirection;
    public final n0_2 $currentPage$delegate;

    public /* synthetic */ TestDetailTripleLambda(R1.c_2 scope, p1_2 context, s_2 state, AndroidViewModel viewModel, C_2 modifier, A0_2 layoutDirection, n0_2 currentPage, int classId) {
        this.classId = classId;
        this.$scope = scope;
        this.$context = context;
        this.$state = state;
        this.$this_Column = viewModel;
        this.$modifier = modifier;
        this.$layoutDirection = layoutDirection;
        this.$currentPage$delegate = currentPage;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                {
                    // The cast runs on each invoke, so a view model of the wrong type surfaces as
                    // ClassCastException here rather than at construction.
                    TestDetailViewModel viewModel = (TestDetailViewModel) this.$this_Column;
                    r_2 receiver = (r_2) obj;
                    p_2 composer = (p_2) obj2;
                    // obj3 is unboxed to int, so it must be a non-null Integer.
                    int intValue = (Integer) obj3;
                    return TestDetailScreenKt.boxWithConstraintsContent(this.$scope, this.$context, this.$state, viewModel, this.$modifier, this.$layoutDirection, this.$currentPage$delegate, receiver, composer, intValue);
                }
            default:
                {
                    OverviewViewModel viewModel = (OverviewViewModel) this.$this_Column;
                    r_2 receiver = (r_2) obj;
                    p_2 composer = (p_2) obj2;
                    int intValue = (Integer) obj3;
                    return OverviewScreenKt.OverviewScreenContent(this.$scope, this.$context, this.$state, viewModel, this.$modifier, this.$layoutDirection, this.$currentPage$delegate, receiver, composer, intValue);
                }
        }
    }
}
