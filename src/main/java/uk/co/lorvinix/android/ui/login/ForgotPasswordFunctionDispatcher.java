/*
 * Lets one class stand in for two no-argument ForgotPasswordFragment callbacks: the index chosen
 * at construction fixes which static helper each invoke call runs, and that helper's result is
 * returned unchanged.
 */
package uk.co.lorvinix.android.ui.login;

import kotlin.jvm.functions.Function0;

/** Routes Function0 callbacks to the ForgotPasswordFragment method selected by index. */
public final class ForgotPasswordFunctionDispatcher implements Function0<Object> {
    public final int index;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordFunctionDispatcher(ForgotPasswordFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Any index other than 0, including negative ones, falls through to navigateBack.
        switch (index) {
            case 0:
                return ForgotPasswordFragment.readArgs(fragment);
            default:
                return ForgotPasswordFragment.navigateBack(fragment);
        }
    }
}
