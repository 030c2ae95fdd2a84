/*
 * Routes a view click to one of two static AccountSettingsFragment handlers, passing the stored
 * fragment and the clicked view; the mode fixed at construction picks the handler.
 */
package uk.co.lorvinix.android.ui.setting.account;

import android.view.View;

public final class AccountSettingsClickListener implements View.OnClickListener {
    // Selects which fragment click handler onClick() forwards to.
    public final int mode;
    public final AccountSettingsFragment fragment;

    public AccountSettingsClickListener(AccountSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 reaches onSavePasswordClick; every other value, not just 1, falls to
        // onDeleteButtonClick.
        switch (mode) {
            case 0:
                AccountSettingsFragment.onSavePasswordClick(fragment, view);
                return;
            default:
                AccountSettingsFragment.onDeleteButtonClick(fragment, view);
                return;
        }
    }
}
