/*
 * Serves two two-argument callbacks from one class. Kind 0 casts target to
 * androidx.compose.foundation.layout.c_2 and calls testDetailSectionContent with a p_2 and an
 * Integer. Any other kind casts target to TestDetailViewModel and calls onPageValueChange with a
 * page state and a Float.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import I0.p_2;

import kotlin.jvm.functions.Function2;

public final class TestDetailValueFunction implements Function2 {
    public final int kind;
    public final Object target;

    public TestDetailValueFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                return TestDetailScreenKt.testDetailSectionContent((androidx.compose.foundation.layout.c_2) target, (p_2) first, (Integer) second);
            default:
                return TestDetailScreenKt.onPageValueChange((TestDetailViewModel) target, (TestDetailScreenPageState) first, (Float) second);
        }
    }
}
