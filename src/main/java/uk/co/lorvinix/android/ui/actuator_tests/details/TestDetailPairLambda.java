/*
 * Two-argument callback that carries six captured values and receives a composer plus an Integer
 * at invoke time. classId 0 routes them to TestDetailScreenKt.pageIndicators and any other id to
 * OverviewScreenKt.ComponentTabs, both with the same argument list. One class thus serves both the
 * detail screen and the overview screen.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import I0.p1_2;
import I0.p_2;

import Y.A0_2;

import b9.C_2;

import j5.s_2;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenKt;

public final /* synthetic */ class TestDetailPairLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final /* synthetic */ p1_2 $context;
    public final /* synthetic */ s_2 $data;
    public final /* synthetic */ C_2 $scope;
    public final /* synthetic */ A0_2 $layoutDirection;
    /**
     * A plain int captured by value, unlike the other fields, which are object references.
     */
    public final /* synthetic */ int $padding;
    public final /* synthetic */ androidx.compose.foundation.layout.c_2 $columnScope;

    public /* synthetic */ TestDetailPairLambda(p1_2 context, s_2 data, C_2 scope, A0_2 layoutDirection, int padding, androidx.compose.foundation.layout.c_2 columnScope, int i) {
        this.classId = i;
        this.$context = context;
        this.$data = data;
        this.$scope = scope;
        this.$layoutDirection = layoutDirection;
        this.$padding = padding;
        this.$columnScope = columnScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                {
                    p_2 composer = (p_2) obj;
                    // The second argument is unboxed here, so a null Integer would throw
                    // NullPointerException before either target runs.
                    int intValue = (Integer) obj2;
                    return TestDetailScreenKt.pageIndicators(this.$context, this.$data, this.$scope, this.$layoutDirection, this.$padding, this.$columnScope, composer, intValue);
                }
            // Every classId other than 0 lands here.
            default:
                {
                    p_2 composer = (p_2) obj;
                    int intValue = (Integer) obj2;
                    return OverviewScreenKt.ComponentTabs(this.$context, this.$data, this.$scope, this.$layoutDirection, this.$padding, this.$columnScope, composer, intValue);
                }
        }
    }
}
