/*
 * Provides the two button slots of the configuration review screen as three-argument functions
 * taking a z_2 scope, a composer and an Integer. Selector 0 renders the submit button and every
 * other value renders the reset button, both bound to the stored view model. The order differs
 * from the click-action class, where 0 means reset.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review;

import I0.p_2;

import V.z_2;

import kotlin.jvm.functions.Function3;

public final class ConfigurationReviewContentFunction implements Function3 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final ConfigurationReviewViewModel viewModel;

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (selector) {
            case 0: {
                z_2 ui = (z_2) first;
                p_2 composer = (p_2) second;
                int index = (Integer) third;
                return ConfigurationReviewScreenKt.renderSubmitButton(viewModel, ui, composer, index);
            }
            default: {
                z_2 ui = (z_2) first;
                p_2 composer = (p_2) second;
                int index = (Integer) third;
                return ConfigurationReviewScreenKt.renderResetButton(viewModel, ui, composer, index);
            }
        }
    }

    public ConfigurationReviewContentFunction(ConfigurationReviewViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }
}
