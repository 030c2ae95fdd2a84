/*
 * Serves three click targets of a NotificationItemVH from one listener class; each instance holds
 * the view holder and a fixed index, and a click hands both the holder and the view to the
 * matching static dispatch method.
 */
package uk.co.lorvinix.android.ui.notification;

import android.view.View;

/** Routes View.OnClickListener callbacks to the NotificationItemVH method selected by index. */
public final class NotificationItemClickDispatcher implements View.OnClickListener {
    public final int index;
    public final NotificationItemVH viewHolder;

    public NotificationItemClickDispatcher(NotificationItemVH viewHolder, int index) {
        this.index = index;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Any index above 1 or below 0 goes to dispatchInstructionsClick.
        switch (index) {
            case 0:
                NotificationItemVH.dispatchNegativeClick(viewHolder, view);
                return;
            case 1:
                NotificationItemVH.dispatchPositiveClick(viewHolder, view);
                return;
            default:
                NotificationItemVH.dispatchInstructionsClick(viewHolder, view);
                return;
        }
    }
}
