/*
 * Adapts a one-argument Kotlin callback to two ForgotPasswordFragment static helpers, casting the
 * untyped argument to the type the chosen helper expects and returning that helper's result.
 */
package uk.co.lorvinix.android.ui.login;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;

/** Routes Function1 callbacks to the ForgotPasswordFragment method selected by index. */
public final class ForgotPasswordValueDispatcher implements Function1<Object, Object> {
    public final int index;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordValueDispatcher(ForgotPasswordFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object p1) {
        // Index 0 casts to Payload and every other index casts to String, so an argument of the
        // wrong type throws ClassCastException; null passes through either cast.
        switch (index) {
            case 0:
                return ForgotPasswordFragment.handleResetPayload(fragment, (Payload) p1);
            default:
                return ForgotPasswordFragment.navigateBackAfterReset(fragment, (String) p1);
        }
    }
}
