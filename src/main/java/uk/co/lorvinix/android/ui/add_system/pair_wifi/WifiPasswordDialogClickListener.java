package uk.co.lorvinix.android.ui.add_system.pair_wifi;

import android.view.View;

/**
 * One listener class serves both dialog buttons. Selector 0 confirms, and 1 or any other value
 * cancels. The clicked View is not passed on.
 */
public final class WifiPasswordDialogClickListener implements View.OnClickListener {
    // Picks which click handler onClick() runs
    public final int selector;
    public final WifiPasswordDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                dialog.onPositiveClick();
                break;
            case 1:
            default:
                dialog.onNegativeClick();
                break;
        }
    }

    public WifiPasswordDialogClickListener(WifiPasswordDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }
}
