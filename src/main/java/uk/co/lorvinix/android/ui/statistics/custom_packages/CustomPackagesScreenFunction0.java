/*
 * Zero-argument wrapper that, when invoked, passes its stored callback to
 * CustomPackagesScreenKt.runAction for id 0 or to BasicInfoScreenKt.invokeActionCallback for any
 * other id.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.shared.BasicInfoScreenKt;

public final class CustomPackagesScreenFunction0 implements Function0 {
    /**
     * Forwarded to a helper on each invoke; this class does not call it directly.
     */
    public final Function0 callback;
    public final int id;

    public CustomPackagesScreenFunction0(Function0 function0, int i) {
        this.id = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return CustomPackagesScreenKt.runAction(this.callback);
            default:
                return BasicInfoScreenKt.invokeActionCallback(this.callback);
        }
    }
}
