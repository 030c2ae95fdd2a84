/*
 * Funnels seven one-argument NotificationsFragment callbacks through one Function1 class: the
 * index fixed at construction picks the static helper, the untyped argument is cast to that
 * helper's parameter type, and the helper's result is returned unchanged.
 */
package uk.co.lorvinix.android.ui.notification;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;

/** Routes Function1 callbacks to the NotificationsFragment method selected by index. */
public final class NotificationsValueDispatcher implements Function1<Object, Object> {
    public final int index;
    public final NotificationsFragment fragment;

    public NotificationsValueDispatcher(NotificationsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object p1) {
        // Argument types by index: 0, 1 and the default take a Payload, 2 takes a Context, and 3
        // to 5 take a NotificationItemVH, so a mismatched type throws ClassCastException. Any
        // index above 5 or below 0 reaches handleItemRemovalPayload.
        switch (index) {
            case 0:
                return NotificationsFragment.handleNotificationsPayload(fragment, (Payload) p1);
            case 1:
                return NotificationsFragment.handleItemActionPayload(fragment, (Payload) p1);
            case 2:
                return NotificationsFragment.buildWithContext(fragment, (Context) p1);
            case 3:
                return NotificationsFragment.onNegativeItemClicked(fragment, (NotificationItemVH) p1);
            case 4:
                return NotificationsFragment.onPositiveItemClicked(fragment, (NotificationItemVH) p1);
            case 5:
                return NotificationsFragment.onInstructionsItemClicked(fragment, (NotificationItemVH) p1);
            default:
                return NotificationsFragment.handleItemRemovalPayload(fragment, (Payload) p1);
        }
    }
}
