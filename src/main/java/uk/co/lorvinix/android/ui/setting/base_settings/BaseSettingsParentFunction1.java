/*
 * Supplies two one-argument callbacks for BaseSettingsParentFragment, and both need the shared
 * MainAppState alongside the fragment. Mode 0 casts its argument to M_2 and passes it to
 * buildNavGraph; any other mode treats the argument as a NavigationAction for
 * handleNavigationAction.
 */
package uk.co.lorvinix.android.ui.setting.base_settings;

import b3.M_2;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.shared.navigation.NavigationAction;

public final class BaseSettingsParentFunction1 implements Function1 {
    // Selects which fragment callback invoke() forwards to.
    public final int mode;
    public final MainAppState state;
    public final BaseSettingsParentFragment fragment;

    public BaseSettingsParentFunction1(MainAppState state, BaseSettingsParentFragment fragment, int mode) {
        this.mode = mode;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The expected argument type depends on mode, so a value of the wrong kind throws
        // ClassCastException at the cast.
        switch (mode) {
            case 0:
                BaseSettingsParentFragment fragment = this.fragment;
                M_2 it = (M_2) value;
                return BaseSettingsParentFragment.buildNavGraph(state, fragment, it);
            default:
                fragment = this.fragment;
                NavigationAction navAction = (NavigationAction) value;
                return BaseSettingsParentFragment.handleNavigationAction(state, fragment, navAction);
        }
    }
}
