/*
 * Provides two three-argument content slots for the configuration review screen, both reading the
 * stored ConfigurationReviewScreenState. Selector 0 expects a lazy-list a_2 scope first and
 * renders the header item. Any other selector expects a z_2 scope and renders the header image.
 * Passing the scope type meant for the other branch fails the cast in invoke().
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review;

import androidx.compose.foundation.lazy.a_2;

import I0.p_2;

import V.z_2;

import kotlin.jvm.functions.Function3;

public final class ConfigurationReviewLazyFunction implements Function3 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final ConfigurationReviewScreenState state;

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (selector) {
            case 0: {
                a_2 item = (a_2) first;
                p_2 composer = (p_2) second;
                int index = (Integer) third;
                return ConfigurationReviewScreenKt.renderHeaderItem(state, item, composer, index);
            }
            default: {
                z_2 ui = (z_2) first;
                p_2 composer = (p_2) second;
                int index = (Integer) third;
                return ConfigurationReviewScreenKt.renderHeaderImage(state, ui, composer, index);
            }
        }
    }

    public ConfigurationReviewLazyFunction(ConfigurationReviewScreenState state, int selector) {
        this.selector = selector;
        this.state = state;
    }
}
