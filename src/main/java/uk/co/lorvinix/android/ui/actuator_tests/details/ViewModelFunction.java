/*
 * Binds a TestDetailViewModel to a no-argument callback: kind 0 calls onBackClick and any other
 * kind calls onRetryClick, both in TestDetailScreenKt.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import kotlin.jvm.functions.Function0;

public final class ViewModelFunction implements Function0 {
    public final int kind;
    public final TestDetailViewModel model;

    public ViewModelFunction(TestDetailViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TestDetailScreenKt.onBackClick(model);
            default:
                return TestDetailScreenKt.onRetryClick(model);
        }
    }
}
