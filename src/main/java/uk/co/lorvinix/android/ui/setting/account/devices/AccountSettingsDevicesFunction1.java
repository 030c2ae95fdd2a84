/*
 * Routes one-argument callbacks from the devices settings screen to four static handlers chosen by
 * the constructor's mode. Three handlers are on AccountSettingsDevicesFragment and the fourth is
 * on AccountSettingsDevicesFragment$getSwipeHelper$1.
 */
package uk.co.lorvinix.android.ui.setting.account.devices;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;

public final class AccountSettingsDevicesFunction1 implements Function1 {
    // Selects which fragment callback invoke() forwards to.
    public final int mode;
    public final AccountSettingsDevicesFragment fragment;

    public AccountSettingsDevicesFunction1(AccountSettingsDevicesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is cast to the type each handler takes, so callers must pair the value with
        // the matching mode.
        switch (mode) {
            case 0:
                return AccountSettingsDevicesFragment.onUiModelUpdated(fragment, (AccountSettingsDevicesUiModel) value);
            case 1:
                return AccountSettingsDevicesFragment.onLogoutDialogResult(fragment, (String) value);
            case 2:
                return AccountSettingsDevicesFragment.onLogoutResult(fragment, (Payload) value);
            default:
                // Unboxes an Integer position, so a null value throws NullPointerException.
                int position = (int) value;
                return AccountSettingsDevicesFragment$getSwipeHelper$1.logoutDeviceAtPosition(fragment, position);
        }
    }
}
