/*
 * Adapts two settings navigation graph destinations to the four-argument content form, holding the
 * app state, an action and a selection callback. The constructor used fixes which content runs:
 * the first overload gives mode 0 and configureSystemContent, and the second gives mode 1 and
 * wifiPairingContent. invoke casts its four arguments and forwards them after the stored fields.
 */
package uk.co.lorvinix.android.ui.setting.base_settings;

import I0.p_2;

import V.j_2;

import b3.q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;

public final class BaseSettingsNavGraphFunction4 implements Function4 {
    // Selects which composable content invoke() forwards to.
    public final int mode;
    public final MainAppState appState;
    public final Function0 action;
    public final Function1 onSelect;

    /**
     * Sets mode 0; the parameter order, with Function0 before Function1, is what selects this
     * overload.
     */
    public BaseSettingsNavGraphFunction4(MainAppState appState, Function0 action, Function1 onSelect) {
        mode = 0;
        this.appState = appState;
        this.action = action;
        this.onSelect = onSelect;
    }

    /**
     * Sets mode 1; the swapped parameter order is the only thing that distinguishes this overload
     * at the call site.
     */
    public BaseSettingsNavGraphFunction4(MainAppState appState, Function1 onSelect, Function0 action) {
        mode = 1;
        this.appState = appState;
        this.onSelect = onSelect;
        this.action = action;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (mode) {
            case 0:
                j_2 scope = (j_2) first;
                q_2 it = (q_2) second;
                p_2 composer = (p_2) third;
                // Unboxes the fourth argument, so a null value there throws NullPointerException.
                int changed = (int) fourth;
                return BaseSettingsNavGraphKt.configureSystemContent(appState, action, onSelect, scope, it, composer, changed);
            default:
                scope = (j_2) first;
                it = (q_2) second;
                composer = (p_2) third;
                changed = (int) fourth;
                return BaseSettingsNavGraphKt.wifiPairingContent(appState, action, onSelect, scope, it, composer, changed);
        }
    }
}
