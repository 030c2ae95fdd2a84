/*
 * Wraps one Function1 callback as a no-argument function whose body is chosen by an integer
 * selector fixed at construction. invoke() passes the callback to one of five screen or navigation
 * helpers for selectors 0 to 4. For selector 5 and any value outside 0 to 5, it builds a new a0_2
 * from b0_2.Closed and the callback.
 */
package uk.co.lorvinix.android.ui.add_system.components.qr_scan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsNavGraphKt;
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesScreenKt;

import z0.a0_2;
import z0.b0_2;

public final class ScanScreenFunction0 implements Function0 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final Function1 callback;

    /**
     * The single-argument form sets selector 5, so every invoke() on such an instance returns a
     * fresh a0_2 rather than calling a helper.
     */
    public ScanScreenFunction0(Function1 callback) {
        selector = 5;
        b0_2 source = b0_2.Closed;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ScanScreenKt.emitBlankInput(callback);
            case 1:
                return SystemActivationScreenKt.notifyExitTrue(callback);
            case 2:
                return BaseSettingsNavGraphKt.navigateBackAction(callback);
            case 3:
                return BaseSettingsNavGraphKt.navigateBackHandler(callback);
            case 4:
                return CustomPackagesScreenKt.deselectAll(callback);
            // A selector of 5, a negative value or anything above 5 all reach this branch, and
            // each call creates a new object.
            case 5:
            default:
                b0_2 source = b0_2.Closed;
                return new a0_2(source, callback);
        }
    }

    /**
     * Use this form to reach helpers 0 to 4; the callback is stored as given and handed to
     * whichever helper the selector picks.
     */
    public ScanScreenFunction0(Function1 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }
}
