/*
 * Defers work on the levels configuration fragment until invoked: kind 0 reads the fragment's
 * arguments and any other kind builds its component, each through a static helper that receives
 * the captured fragment.
 */
package uk.co.lorvinix.android.ui.levels;

import kotlin.jvm.functions.Function0;

/** Shared Function0 for the levels configuration fragment; kind selects the body. */
public final class LevelsConfigurationFunction implements Function0 {
    public final LevelsConfigurationParentFragment $receiver;
    public final int kind;

    public LevelsConfigurationFunction(LevelsConfigurationParentFragment levelsConfigurationParentFragment, int kind) {
        this.kind = kind;
        this.$receiver = levelsConfigurationParentFragment;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so each invoke call runs the helper again.
        switch (this.kind) {
            case 0:
                return LevelsConfigurationParentFragment.readArgs(this.$receiver);
            default:
                return LevelsConfigurationParentFragment.buildComponent(this.$receiver);
        }
    }
}
