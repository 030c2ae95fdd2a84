/*
 * Forwards a view click, with the clicked view, to one of two static CoachmarkDialog handlers
 * chosen by the kind given at construction.
 */
package uk.co.lorvinix.android.ui.coachmarks;

import android.view.View;

public final class CoachmarkClickListener implements View.OnClickListener {

    // Selects which dialog handler receives the click.
    public final int kind;

    public final CoachmarkDialog dialog;

    public CoachmarkClickListener(CoachmarkDialog coachmarkDialog, int i) {
        this.kind = i;
        this.dialog = coachmarkDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoachmarkDialog coachmarkDialog = this.dialog;
        switch (this.kind) {
            case 0:
                CoachmarkDialog.onNextClicked(coachmarkDialog, view);
                break;
            // Every kind other than 0, not only 1, routes the click to onSkipClicked.
            default:
                CoachmarkDialog.onSkipClicked(coachmarkDialog, view);
                break;
        }
    }
}
