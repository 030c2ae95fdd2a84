/*
 * Lets one View.OnClickListener class serve four LoginFragment buttons: each instance keeps a
 * fixed index and, on a click, forwards the fragment and the clicked view to the matching static
 * handler.
 */
package uk.co.lorvinix.android.ui.login;

import android.view.View;

/** Routes View.OnClickListener callbacks to the LoginFragment method selected by index. */
public final class LoginClickDispatcher implements View.OnClickListener {
    public final int index;
    public final LoginFragment fragment;

    public LoginClickDispatcher(LoginFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Indexes 0 to 2 are matched exactly; any other value, for example 3 or -1, reaches
        // onDemoClicked.
        switch (index) {
            case 0:
                LoginFragment.onLoginClicked(fragment, view);
                return;
            case 1:
                LoginFragment.onForgotPasswordClicked(fragment, view);
                return;
            case 2:
                LoginFragment.onRegisterClicked(fragment, view);
                return;
            default:
                LoginFragment.onDemoClicked(fragment, view);
                return;
        }
    }
}
