/*
 * Serves three RegistrationFragment click targets from one listener class; each instance keeps a
 * fixed index, and a click forwards the fragment and the view to the matching static handler.
 */
package uk.co.lorvinix.android.ui.registration;

import android.view.View;

/** Routes View.OnClickListener callbacks to the RegistrationFragment method selected by index. */
public final class RegistrationClickDispatcher implements View.OnClickListener {
    public final int index;
    public final RegistrationFragment fragment;

    public RegistrationClickDispatcher(RegistrationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Indexes 0 and 1 are matched exactly; any other value, such as 2 or -1, reaches
        // onPrivacyClicked.
        switch (index) {
            case 0:
                RegistrationFragment.onSubmitClicked(fragment, view);
                return;
            case 1:
                RegistrationFragment.onTermsClicked(fragment, view);
                return;
            default:
                RegistrationFragment.onPrivacyClicked(fragment, view);
                return;
        }
    }
}
