/*
 * Serves both buttons of NotificationInvitationDialog from one listener class, forwarding the
 * dialog and the clicked view to a static handler chosen by the index fixed at construction.
 */
package uk.co.lorvinix.android.ui.notification;

import android.view.View;

/** Routes View.OnClickListener callbacks to the NotificationInvitationDialog method selected by index. */
public final class NotificationInvitationClickDispatcher implements View.OnClickListener {
    public final int index;
    public final NotificationInvitationDialog dialog;

    public NotificationInvitationClickDispatcher(NotificationInvitationDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 reaches onPositiveClick; every other value, not just 1, runs
        // onNegativeClick.
        switch (index) {
            case 0:
                NotificationInvitationDialog.onPositiveClick(dialog, view);
                return;
            default:
                NotificationInvitationDialog.onNegativeClick(dialog, view);
                return;
        }
    }
}
