/*
 * Supplies composable content for the levels configuration fragment as a two-argument function
 * that takes a Composer and an Integer of changed flags. Both arguments are forwarded, along with
 * the captured fragment and ComposeView, to one of two static builders chosen by kind.
 */
package uk.co.lorvinix.android.ui.levels;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

/** Shared composable content lambda for the levels configuration fragment; kind selects the body. */
public final class LevelsComposeFunction implements Function2 {
    public final ComposeView $view;
    public final LevelsConfigurationParentFragment $receiver;
    public final int kind;

    public LevelsComposeFunction(LevelsConfigurationParentFragment levelsConfigurationParentFragment, ComposeView composeView, int kind) {
        this.kind = kind;
        this.$receiver = levelsConfigurationParentFragment;
        this.$view = composeView;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return LevelsConfigurationParentFragment.composeThemedContent(this.$receiver, this.$view, (Composer) composer, ((Integer) changed).intValue());
            default:
                return LevelsConfigurationParentFragment.composeThemeAndScreen(this.$receiver, this.$view, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
