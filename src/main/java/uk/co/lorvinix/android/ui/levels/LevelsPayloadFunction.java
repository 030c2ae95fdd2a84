/*
 * Handles a single argument with a captured receiver whose type changes with kind. Kind 0 pairs
 * the levels configuration fragment with a ProgramScreenPayload, 1 pairs a Context with
 * ChangedFlags, and any other value pairs a LevelGroupState with an OidLevelItemState.
 */
package uk.co.lorvinix.android.ui.levels;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import app.restore.ChangedFlags;

import uk.co.lorvinix.android.ui.program.ProgramScreenPayload;

/** Shared Function1 whose captured receiver type depends on kind. */
public final class LevelsPayloadFunction implements Function1 {
    /**
     * Declared as Object, so both the receiver and the argument are cast inside invoke, and a
     * wrong pairing only shows up there as ClassCastException.
     */
    public final Object $receiver;
    public final int kind;

    public LevelsPayloadFunction(int kind, Object obj) {
        this.kind = kind;
        this.$receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LevelsConfigurationParentFragment.navigateToProgramEdit((LevelsConfigurationParentFragment) this.$receiver, (ProgramScreenPayload) obj);
            case 1:
                return LevelsScreenKt.showLoadingDialog((Context) this.$receiver, (ChangedFlags) obj);
            default:
                return LevelsViewModel.expandGroup((OidLevelItemState.LevelGroupState) this.$receiver, (OidLevelItemState) obj);
        }
    }
}
