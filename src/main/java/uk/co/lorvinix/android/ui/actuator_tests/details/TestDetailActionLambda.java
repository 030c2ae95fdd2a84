/*
 * Wraps two no-argument callbacks in one Function0. At invoke time, classId picks the body, and
 * $this_with holds the single captured value, cast to the type that body expects.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import j5.s_2;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenEvent;

public final /* synthetic */ class TestDetailActionLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final /* synthetic */ Object $this_with;

    public /* synthetic */ TestDetailActionLambda(int i, Object obj) {
        this.classId = i;
        this.$this_with = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId 0 forwards to currentPage with the capture cast to s_2. Any other value forwards
        // to createTestHolder, so a capture of the wrong type fails with ClassCastException only
        // when invoked.
        switch (this.classId) {
            case 0:
                return TestDetailScreenKt$TestDetailScreen$6$1$1$1.currentPage((s_2) this.$this_with);
            default:
                return TestDetailScreenKt.createTestHolder((OverviewScreenEvent.OpenActuatorTest) this.$this_with);
        }
    }
}
