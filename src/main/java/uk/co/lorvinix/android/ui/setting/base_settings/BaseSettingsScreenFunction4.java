/*
 * Serves two unrelated four-argument content callbacks from one class, using an untyped target
 * whose meaning depends on the mode. Mode 0 reads the target as MainAppState and renders
 * BaseSettingsNavGraphKt.networkOverviewContent. Any other mode reads it as SystemOverviewState
 * and renders a tab through SystemOverviewScreenKt.tabContent. The stored Function1 is passed
 * through unchanged in both cases.
 */
package uk.co.lorvinix.android.ui.setting.base_settings;

import I0.p_2;

import V.j_2;

import b3.q_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig;
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewScreenKt;
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewState;

public final class BaseSettingsScreenFunction4 implements Function4 {
    // Selects which composable content invoke() forwards to.
    public final int mode;
    /**
     * Held as Object so both modes fit; the constructor does not check its type, so a mismatch
     * with the mode only fails when invoke casts it.
     */
    public final Object target;
    public final Function1 function;

    public BaseSettingsScreenFunction4(Object target, Function1 function, int mode) {
        this.mode = mode;
        this.target = target;
        this.function = function;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (mode) {
            case 0: {
                MainAppState appState = (MainAppState) target;
                j_2 scope = (j_2) first;
                q_2 it = (q_2) second;
                p_2 composer = (p_2) third;
                int changed = (int) fourth;
                return BaseSettingsNavGraphKt.networkOverviewContent(appState, function, scope, it, composer, changed);
            }
            default: {
                // Here the first argument is e0.q_2 rather than the b3.q_2 of mode 0, and the
                // second argument is a TabConfig.
                SystemOverviewState state = (SystemOverviewState) target;
                e0.q_2 tabScope = (e0.q_2) first;
                TabConfig tab = (TabConfig) second;
                p_2 composer = (p_2) third;
                int changed = (int) fourth;
                return SystemOverviewScreenKt.tabContent(state, function, tabScope, tab, composer, changed);
            }
        }
    }
}
