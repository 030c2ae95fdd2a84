/*
 * Serves as the click listener for the value edit dialog's buttons. It forwards the dialog and the
 * clicked View to a static handler chosen by kind: 0 decrements, 1 increments and any other value
 * submits.
 */
package uk.co.lorvinix.android.ui.levels;

import android.view.View;

/** Shared click listener for the value edit dialog buttons; kind selects the button. */
public final class LevelsValueEditClickListener implements View.OnClickListener {
    public final LevelsValueEditDialog $dialog;
    public final int kind;

    public LevelsValueEditClickListener(LevelsValueEditDialog levelsValueEditDialog, int kind) {
        this.kind = kind;
        this.$dialog = levelsValueEditDialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the Function wrappers, onClick returns nothing, so each branch ends with its own
        // return.
        switch (this.kind) {
            case 0:
                LevelsValueEditDialog.decrementValue(this.$dialog, view);
                return;
            case 1:
                LevelsValueEditDialog.incrementValue(this.$dialog, view);
                return;
            default:
                LevelsValueEditDialog.submitValue(this.$dialog, view);
                return;
        }
    }
}
