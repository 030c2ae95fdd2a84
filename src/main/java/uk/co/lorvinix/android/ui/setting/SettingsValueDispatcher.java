/*
 * Funnels six one-argument SettingsFragment callbacks through one Function1 class, converting the
 * untyped argument to the type taken by the helper the fixed index picks and returning that
 * helper's result.
 */
package uk.co.lorvinix.android.ui.setting;

import kotlin.jvm.functions.Function1;

/** Routes Function1 callbacks to the SettingsFragment method selected by index. */
public final class SettingsValueDispatcher implements Function1<Object, Object> {
    public final int index;
    public final SettingsFragment fragment;

    public SettingsValueDispatcher(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        // Index 0 takes a SettingsScreenState, 1 and 2 a String, and 3, 4 and the default a
        // Boolean that is unboxed, so a null there throws NullPointerException; any index above 4
        // or below 0 reaches handleEnvironmentChangeResult.
        switch (index) {
            case 0:
                return SettingsFragment.applyScreenState(fragment, (SettingsScreenState) p1);
            case 1:
                return SettingsFragment.onResetCoachmarksConfirmed(fragment, (String) p1);
            case 2:
                return SettingsFragment.onLogoutDialogResult(fragment, (String) p1);
            case 3:
                return SettingsFragment.onApiEnvironmentToggled(fragment, ((Boolean) p1).booleanValue());
            case 4:
                return SettingsFragment.onLogoutResult(fragment, ((Boolean) p1).booleanValue());
            default:
                return SettingsFragment.handleEnvironmentChangeResult(fragment, ((Boolean) p1).booleanValue());
        }
    }
}
