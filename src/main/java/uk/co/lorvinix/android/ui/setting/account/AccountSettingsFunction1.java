/*
 * Adapts ten one-argument AccountSettingsFragment callbacks to a single Kotlin Function1, picking
 * the target by the mode fixed in the constructor. invoke casts its untyped argument to the type
 * the chosen callback expects and returns that callback's result, so the caller must pass a value
 * that matches the mode.
 */
package uk.co.lorvinix.android.ui.setting.account;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class AccountSettingsFunction1 implements Function1 {
    // Selects which fragment callback invoke() forwards to.
    public final int mode;
    public final AccountSettingsFragment fragment;

    public AccountSettingsFunction1(AccountSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Each cast throws ClassCastException if the value's type does not suit the mode; for
        // example, a String reaching mode 0, which expects a Payload, fails before the fragment is
        // called.
        switch (mode) {
            case 0:
                return AccountSettingsFragment.onDeleteAccountPayload(fragment, (Payload) value);
            case 1:
                return AccountSettingsFragment.onUpdateAccountPayload(fragment, (Payload) value);
            case 2:
                return AccountSettingsFragment.onAccountUpdatedNavigateUp(fragment, (String) value);
            case 3:
                return AccountSettingsFragment.onDeleteAccountConfirmed(fragment, (String) value);
            case 4:
                // Unboxes the Boolean, so a null value here throws NullPointerException before
                // onLogoutResult runs.
                boolean it = (boolean) value;
                return AccountSettingsFragment.onLogoutResult(fragment, it);
            case 5:
                return AccountSettingsFragment.onAccountModelChanged(fragment, (AccountUiModel) value);
            case 6:
                return AccountSettingsFragment.onDeleteDialogResult(fragment, (String) value);
            case 7:
                return AccountSettingsFragment.onLanguageSelected(fragment, (BottomSheetActionData) value);
            case 8:
                return AccountSettingsFragment.onPasswordChangeConfirmed(fragment, (String) value);
            // Mode 9 and any other unmatched value go to onCountrySelected.
            default:
                return AccountSettingsFragment.onCountrySelected(fragment, (BottomSheetActionData) value);
        }
    }
}
