/*
 * Gives the value edit dialog two deferred actions: kind 0 reads its input data and any other kind
 * dismisses it.
 */
package uk.co.lorvinix.android.ui.levels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shared Function0 for the value edit dialog; kind selects the body. */
public final class LevelsValueEditFunction implements Function0 {
    public final LevelsValueEditDialog $dialog;
    public final int kind;

    public LevelsValueEditFunction(LevelsValueEditDialog levelsValueEditDialog, int kind) {
        this.kind = kind;
        this.$dialog = levelsValueEditDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.$dialog.readInputData(this.$dialog);
            default:
                // Uses the dismiss that tolerates state loss, so the call does not throw once the
                // dialog's state has been saved; Unit is returned because Function0 must yield a
                // value.
                this.$dialog.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
