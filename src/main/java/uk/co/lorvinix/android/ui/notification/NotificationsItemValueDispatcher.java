/*
 * Binds a NotificationsFragment and one NotificationItemVH to a one-argument callback, so the
 * String it later receives is handed to the fragment together with the item it belongs to.
 */
package uk.co.lorvinix.android.ui.notification;

import kotlin.jvm.functions.Function1;

/** Routes Function1 callbacks for a notification item to the NotificationsFragment method selected by index. */
public final class NotificationsItemValueDispatcher implements Function1<Object, Object> {
    public final int index;
    public final NotificationItemVH viewHolder;
    public final NotificationsFragment fragment;

    public NotificationsItemValueDispatcher(NotificationsFragment fragment, NotificationItemVH viewHolder, int index) {
        this.index = index;
        this.fragment = fragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke(Object p1) {
        // Any index other than 0 runs onItemRejectionResult; in both branches a non-String
        // argument throws ClassCastException.
        switch (index) {
            case 0:
                return NotificationsFragment.onItemConfirmationResult(fragment, viewHolder, (String) p1);
            default:
                return NotificationsFragment.onItemRejectionResult(fragment, viewHolder, (String) p1);
        }
    }
}
