/*
 * One-argument callback shared by two bodies. classId 0 passes the captured Context and the
 * argument to handleResult. Any other id passes the captured TestDetailViewModel and the argument,
 * as a TestDetailScreenPageState, to onPageStateChanged.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class TestDetailArgLambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object target;

    public /* synthetic */ TestDetailArgLambda(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both casts happen only at invoke time, so target must match the type that the chosen id
        // expects.
        switch (this.classId) {
            case 0:
                return TestDetailScreenKt.handleResult((Context) this.target, (d.l_2) obj);
            default:
                return TestDetailScreenKt.onPageStateChanged((TestDetailViewModel) this.target, (TestDetailScreenPageState) obj);
        }
    }
}
