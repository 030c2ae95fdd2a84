/*
 * Wraps one of three no-argument AccountSettingsFragment callbacks as a Kotlin Function0, chosen
 * by the mode given at construction, and returns whatever that callback returns.
 */
package uk.co.lorvinix.android.ui.setting.account;

import kotlin.jvm.functions.Function0;

public final class AccountSettingsFunction0 implements Function0 {
    // Selects which fragment callback invoke() forwards to.
    public final int mode;
    public final AccountSettingsFragment fragment;

    public AccountSettingsFunction0(AccountSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls navigateUp and mode 1 calls showCountryDialog; every other value, including
        // negatives, lands on showLanguageDialog.
        switch (mode) {
            case 0:
                return AccountSettingsFragment.navigateUp(fragment);
            case 1:
                return AccountSettingsFragment.showCountryDialog(fragment);
            default:
                return AccountSettingsFragment.showLanguageDialog(fragment);
        }
    }
}
