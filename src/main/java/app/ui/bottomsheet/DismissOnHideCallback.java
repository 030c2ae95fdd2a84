/*
 * Bottom sheet callback that BottomSheetDialog2 adds in ensureContainer. It cancels the owning
 * dialog when the sheet reaches state 5, so swiping the sheet hidden closes the dialog, and it
 * ignores slide progress.
 */
package app.ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DismissOnHideCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog2 dialog;

    public DismissOnHideCallback(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // 5 is the hidden state
        if (newState == 5) {
            dialog.cancel();
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
