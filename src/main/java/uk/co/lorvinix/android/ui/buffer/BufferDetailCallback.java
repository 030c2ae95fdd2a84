/*
 * Routes a single Kotlin Function1 entry point to one of seventeen static handlers on
 * BufferDetailFragment, chosen by an integer fixed when the instance is built. One class can
 * therefore stand in for every one-argument lambda the fragment hands out: click handlers, payload
 * observers, progress and visibility updates, item factories that take a Context, and back-press
 * handling. Each instance pairs the fragment with its selector. invoke casts the untyped argument
 * to the type the chosen handler expects and returns the handler's result unchanged.
 */
package uk.co.lorvinix.android.ui.buffer;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.boiler.elements.BoilerInstructionsItem;
import uk.co.lorvinix.android.ui.notification.NotificationItemVH;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class BufferDetailCallback implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 15 each name one handler, and any other value,
     * negatives included, falls through to the back-press handler.
     */
    public final int classId;
    public final BufferDetailFragment fragment;

    public BufferDetailCallback(BufferDetailFragment bufferDetailFragment, int i) {
        this.classId = i;
        this.fragment = bufferDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast is checked only at run time, so the argument must match the selector. For
        // example, an instance built with 3 that receives a Payload throws ClassCastException
        // before updateProgress runs.
        switch (this.classId) {
            case 0:
                return BufferDetailFragment.onBufferTimeProgramClick(this.fragment, (BufferTimeProgramItem) obj);
            case 1:
                return BufferDetailFragment.onInstructionsItemClick(this.fragment, (BoilerInstructionsItem) obj);
            case 2:
                return BufferDetailFragment.onBufferDataPayload(this.fragment, (Payload) obj);
            case 3:
                return BufferDetailFragment.updateProgress(this.fragment, (Integer) obj);
            case 4:
                // Unboxing the Boolean means a null argument fails here with NullPointerException
                // and never reaches the handler.
                return BufferDetailFragment.onLastUpdateVisibleChanged(this.fragment, ((Boolean) obj).booleanValue());
            case 5:
                return BufferDetailFragment.onNotificationInstructionsClick(this.fragment, (NotificationItemVH) obj);
            case 6:
                return BufferDetailFragment.onActionButtonClick(this.fragment, (MainProgressButton) obj);
            case 7:
                return BufferDetailFragment.onBufferBoilerItemClick(this.fragment, (BufferBoilerItem) obj);
            case 8:
                return BufferDetailFragment.onManualUrlPayload(this.fragment, (Payload) obj);
            case 9:
                return BufferDetailFragment.createNotificationItem(this.fragment, (Context) obj);
            case 10:
                return BufferDetailFragment.onOperationModeSelected(this.fragment, (BottomSheetActionData) obj);
            case 11:
                return BufferDetailFragment.onOperationModeChanged(this.fragment, (Payload) obj);
            case 12:
                return BufferDetailFragment.createBufferBoilerItem(this.fragment, (Context) obj);
            case 13:
                return BufferDetailFragment.createBoilerInstructionsItem(this.fragment, (Context) obj);
            case 14:
                return BufferDetailFragment.createActionButton(this.fragment, (Context) obj);
            case 15:
                return BufferDetailFragment.createBufferTimeProgramItem(this.fragment, (Context) obj);
            // This is reached by selector 16 or by any value not listed above, so a mistyped
            // selector silently becomes back-press handling rather than failing.
            default:
                return BufferDetailFragment.onBackPressed(this.fragment, (OnBackPressedCallback) obj);
        }
    }
}
