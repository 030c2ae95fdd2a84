/*
 * Maps a single Function1 entry point onto eighteen handlers for the heating circuit screen,
 * chosen by an integer fixed at construction. The handlers cover picked times and dates, mode and
 * program actions, payloads returned from requests, progress, loading visibility, notification
 * instructions and back-press. Seventeen of them are static methods on HeatingCircuitFragment. The
 * default branch calls a handler on a separate class, passing the fragment. invoke casts its
 * argument per branch and returns the handler's result.
 */
package uk.co.lorvinix.android.ui.circuit;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.notification.NotificationItemVH;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class HeatingCircuitCallback implements Function1 {
    /**
     * Values 0 to 16 choose a named handler, and any other value reaches the default branch.
     */
    public final int classId;
    public final HeatingCircuitFragment fragment;

    public HeatingCircuitCallback(HeatingCircuitFragment heatingCircuitFragment, int i) {
        this.classId = i;
        this.fragment = heatingCircuitFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Several branches share an argument type: Payload appears at 2, 4, 8, 9, 12, 14 and the
        // default; ModeButtonAction at 1, 3 and 11; LocalTime at 0 and 7. A wrong selector with a
        // matching type is therefore not caught by the cast and simply runs a different handler.
        switch (this.classId) {
            case 0:
                return HeatingCircuitFragment.onSetTimeSelected(this.fragment, (LocalTime) obj);
            case 1:
                return HeatingCircuitFragment.onModeSwitchAction(this.fragment, (ModeButtonAction) obj);
            case 2:
                return HeatingCircuitFragment.onModeSwitchPayload(this.fragment, (Payload) obj);
            case 3:
                return HeatingCircuitFragment.handleEditModeAction(this.fragment, (ModeButtonAction) obj);
            case 4:
                return HeatingCircuitFragment.onSetTimeResult(this.fragment, (Payload) obj);
            case 5:
                return HeatingCircuitFragment.onHolidayDatePicked(this.fragment, (ZonedDateTime) obj);
            case 6:
                return HeatingCircuitFragment.onBackPressed(this.fragment, (OnBackPressedCallback) obj);
            case 7:
                return HeatingCircuitFragment.onComfortTimeSelected(this.fragment, (LocalTime) obj);
            case 8:
                return HeatingCircuitFragment.onProgramPayload(this.fragment, (Payload) obj);
            case 9:
                return HeatingCircuitFragment.onComfortTimeResult(this.fragment, (Payload) obj);
            case 10:
                return HeatingCircuitFragment.onProgramSheetItemSelected(this.fragment, (BottomSheetActionData) obj);
            case 11:
                return HeatingCircuitFragment.handleProgramSheetAction(this.fragment, (ModeButtonAction) obj);
            case 12:
                return HeatingCircuitFragment.onHolidaySetResult(this.fragment, (Payload) obj);
            case 13:
                return HeatingCircuitFragment.openNotificationInstructions(this.fragment, (NotificationItemVH) obj);
            case 14:
                return HeatingCircuitFragment.onCircuitDataPayload(this.fragment, (Payload) obj);
            case 15:
                return HeatingCircuitFragment.onProgressChanged(this.fragment, (Integer) obj);
            case 16:
                // A null Boolean throws NullPointerException while unboxing.
                return HeatingCircuitFragment.onLoadingVisibilityChanged(this.fragment, ((Boolean) obj).booleanValue());
            // Selector 17, or any unlisted value, sends the payload to
            // HeatingCircuitFragment$setupObservers$10.onPayload rather than to a fragment method.
            default:
                return HeatingCircuitFragment$setupObservers$10.onPayload(this.fragment, (Payload) obj);
        }
    }
}
