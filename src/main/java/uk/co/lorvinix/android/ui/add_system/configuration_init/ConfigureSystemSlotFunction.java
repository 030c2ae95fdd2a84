/*
 * Supplies the configure-system screen's three-argument content slots, carrying the context, app
 * state, view model and a p1_2 state captured at construction. The constructor used fixes the
 * selector. The one starting with Context gives 0, which renders animated content from a z_2
 * scope. The one starting with n0_2 gives 1, which renders content from an i0_2 lazy scope. Both
 * paths cast the third argument to Integer before passing it on.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init;

import I0.n0_2;
import I0.p1_2;
import I0.p_2;

import V.z_2;

import android.content.Context;

import ui.layout.i0_2;

import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;

public final class ConfigureSystemSlotFunction implements Function3 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final p1_2 state;
    public final Context context;
    public final MainAppState appState;
    public final ConfigureSystemViewModel viewModel;

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (selector) {
            case 0: {
                z_2 ui = (z_2) first;
                p_2 composer = (p_2) second;
                int index = (Integer) third;
                return ConfigureSystemScreenKt.renderAnimatedContent(context, appState, state, viewModel, ui, composer, index);
            }
            case 1:
            default: {
                i0_2 lazyScope = (i0_2) first;
                p_2 composer = (p_2) second;
                int flags = (Integer) third;
                return ConfigureSystemScreenKt.renderContent(state, context, appState, viewModel, lazyScope, composer, flags);
            }
        }
    }

    /**
     * This gives selector 1. The n0_2 argument is stored in the p1_2 field, which compiles only
     * because n0_2 extends or implements p1_2.
     */
    public ConfigureSystemSlotFunction(n0_2 state, Context context, MainAppState appState, ConfigureSystemViewModel viewModel) {
        selector = 1;
        this.state = state;
        this.context = context;
        this.appState = appState;
        this.viewModel = viewModel;
    }

    /**
     * This gives selector 0, the animated-content path.
     */
    public ConfigureSystemSlotFunction(Context context, MainAppState appState, p1_2 state, ConfigureSystemViewModel viewModel) {
        selector = 0;
        this.context = context;
        this.appState = appState;
        this.state = state;
        this.viewModel = viewModel;
    }
}
