/*
 * Function1 that builds a toolbar for the Context passed to invoke, using a text and two callbacks
 * captured at construction. Case code 0 uses the select-system screen's builder, and any other
 * code uses the scan screen's builder.
 */
package ui.lambdas;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.add_system.components.qr_scan.ScanScreenKt;
import uk.co.lorvinix.android.ui.add_system.select_system.SelectSystemKt;

public final class ComposeFunction1 implements Function1 {

    public final int erasure;
    public final String _string;
    public final Function0 _func;

    public final Function0 _func2;
    /**
     * Arguments are stored and later passed on in the same order: text, secondary callback,
     * primary callback.
     */
    public ComposeFunction1(String _onSkipProvisioning, Function0 _onSecondaryClicked, Function0 _onPrimaryClicked, int _case) {
        erasure = _case;
        _string = _onSkipProvisioning;
        _func = _onSecondaryClicked;
        _func2 = _onPrimaryClicked;
    }

    @Override
    public Object invoke(Object p0) {
        switch (erasure) {
            case 0:
                return SelectSystemKt.createToolbar(_string, _func, _func2,(Context) p0);
            default:
                return ScanScreenKt.createToolbar(_string, _func, _func2, (Context) p0);
        }


    }
}
