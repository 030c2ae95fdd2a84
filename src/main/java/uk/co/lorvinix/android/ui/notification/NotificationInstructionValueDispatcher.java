/*
 * Forwards a one-argument Kotlin callback to one of two NotificationInstructionFragment static
 * helpers, picked by a fixed index, and returns whatever that helper returns.
 */
package uk.co.lorvinix.android.ui.notification;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;

/** Routes Function1 callbacks to the NotificationInstructionFragment method selected by index. */
public final class NotificationInstructionValueDispatcher implements Function1<Object, Object> {
    public final int index;
    public final NotificationInstructionFragment fragment;

    public NotificationInstructionValueDispatcher(NotificationInstructionFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object p1) {
        // Index 0 expects a NotificationInstructionState and any other index expects a Payload; an
        // argument of another type throws ClassCastException before the helper runs.
        switch (index) {
            case 0:
                return NotificationInstructionFragment.renderState(fragment, (NotificationInstructionState) p1);
            default:
                return NotificationInstructionFragment.openManualUrl(fragment, (Payload) p1);
        }
    }
}
