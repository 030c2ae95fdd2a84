package app.ui.bottomsheet;

import android.view.View;

import app.ui.bottomsheet.a_2;

/**
 * Cancels the dialog once its sheet reaches state 5; slide updates do nothing.
 */
public final class DismissOnHideCallback extends a_2 {

    public final BottomSheetDialog2 dialog;

    public DismissOnHideCallback(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void c(View view, int newState) {
        // 5 is the hidden state
        if (newState == 5) {
            dialog.cancel();
        }
    }

    @Override
    public final void b(View bottomSheet) {
    }
}
