/*
 * Dispatches one Function1 entry point to one of ten static handlers on
 * BufferSwitchDetailFragment, picked by the integer given at construction. The fragment can pass
 * instances of this class wherever a one-argument callback is needed: progress, visibility,
 * payload observers, factories taking a Context, and back-press handling. invoke casts its
 * argument to the handler's parameter type and returns the handler's result.
 */
package uk.co.lorvinix.android.ui.buffer_switch;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.notification.NotificationItemVH;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class BufferSwitchDetailCallback implements Function1 {
    /**
     * Values 0 to 8 pick a named handler, and every other value goes to onBufferPayload.
     */
    public final int classId;
    public final BufferSwitchDetailFragment fragment;

    public BufferSwitchDetailCallback(BufferSwitchDetailFragment bufferSwitchDetailFragment, int i) {
        this.classId = i;
        this.fragment = bufferSwitchDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A selector paired with the wrong argument type throws ClassCastException at the cast,
        // before any handler code runs.
        switch (this.classId) {
            case 0:
                return BufferSwitchDetailFragment.updateProgress(this.fragment, (Integer) obj);
            case 1:
                // A null Boolean throws NullPointerException during unboxing.
                return BufferSwitchDetailFragment.updateLastUpdateVisibility(this.fragment, ((Boolean) obj).booleanValue());
            case 2:
                return BufferSwitchDetailFragment.onOperationModeSelected(this.fragment, (BottomSheetActionData) obj);
            case 3:
                return BufferSwitchDetailFragment.onOperationModePayload(this.fragment, (Payload) obj);
            case 4:
                return BufferSwitchDetailFragment.createNotificationItem(this.fragment, (Context) obj);
            case 5:
                return BufferSwitchDetailFragment.createActionButton(this.fragment, (Context) obj);
            case 6:
                return BufferSwitchDetailFragment.onBackPressed(this.fragment, (OnBackPressedCallback) obj);
            case 7:
                return BufferSwitchDetailFragment.onActionButtonCreated(this.fragment, (MainProgressButton) obj);
            case 8:
                return BufferSwitchDetailFragment.onInstructionsClicked(this.fragment, (NotificationItemVH) obj);
            // Reached for 9 and for any unlisted selector, so a wrong selector that receives a
            // Payload is quietly treated as buffer data.
            default:
                return BufferSwitchDetailFragment.onBufferPayload(this.fragment, (Payload) obj);
        }
    }
}
