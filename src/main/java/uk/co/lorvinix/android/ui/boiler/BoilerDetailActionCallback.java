/*
 * Binds a BoilerDetailFragment and a MainProgressButton to one of seventeen static
 * BoilerDetailFragment handlers chosen by classId, and forwards the single Function1 argument to
 * it. The handlers fall into groups by argument type: Payload, BottomSheetActionData, String and
 * ZonedDateTime. Payload handlers receive the button first and the fragment second; the others
 * receive the fragment first. The handler's return value becomes invoke's result.
 */
package uk.co.lorvinix.android.ui.boiler;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.ZonedDateTime;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class BoilerDetailActionCallback implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final BoilerDetailFragment fragment;
    public final MainProgressButton button;

    /**
     * Both constructors store the same three fields and differ only in parameter order, so either
     * one gives the same routing.
     */
    public BoilerDetailActionCallback(BoilerDetailFragment boilerDetailFragment, MainProgressButton mainProgressButton, int classId) {
        this.classId = classId;
        this.fragment = boilerDetailFragment;
        this.button = mainProgressButton;
    }

    public BoilerDetailActionCallback(MainProgressButton mainProgressButton, BoilerDetailFragment boilerDetailFragment, int classId) {
        this.classId = classId;
        this.button = mainProgressButton;
        this.fragment = boilerDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        MainProgressButton mainProgressButton = this.button;
        BoilerDetailFragment boilerDetailFragment = this.fragment;
        // classId and argument type must match: 0, 7 to 12, 15 and the default take a Payload; 1,
        // 3, 4 and 5 take a BottomSheetActionData; 2 and 6 take a String; 13 and 14 take a
        // ZonedDateTime. A mismatch throws ClassCastException at the cast.
        switch (i) {
            case 0:
                // For example, classId 0 with a Payload p calls onPayloadSent(button, fragment, p)
                // and returns whatever that call returns.
                return BoilerDetailFragment.onPayloadSent(mainProgressButton, boilerDetailFragment, (Payload) obj);
            case 1:
                return BoilerDetailFragment.onSheetActionSelected(boilerDetailFragment, mainProgressButton, (BottomSheetActionData) obj);
            case 2:
                return BoilerDetailFragment.onTextEntered(boilerDetailFragment, mainProgressButton, (String) obj);
            case 3:
                return BoilerDetailFragment.onSheetActionChosen(boilerDetailFragment, mainProgressButton, (BottomSheetActionData) obj);
            case 4:
                return BoilerDetailFragment.onSheetActionPicked(boilerDetailFragment, mainProgressButton, (BottomSheetActionData) obj);
            case 5:
                return BoilerDetailFragment.onSheetActionConfirmed(boilerDetailFragment, mainProgressButton, (BottomSheetActionData) obj);
            case 6:
                return BoilerDetailFragment.onTextConfirmed(boilerDetailFragment, mainProgressButton, (String) obj);
            case 7:
                return BoilerDetailFragment.onPayloadConfirmed(mainProgressButton, boilerDetailFragment, (Payload) obj);
            case 8:
                return BoilerDetailFragment.onPayloadApplied(mainProgressButton, boilerDetailFragment, (Payload) obj);
            case 9:
                return BoilerDetailFragment.onPayloadSaved(mainProgressButton, boilerDetailFragment, (Payload) obj);
            case 10:
                return BoilerDetailFragment.onPayloadAccepted(mainProgressButton, boilerDetailFragment, (Payload) obj);
            case 11:
                return BoilerDetailFragment.onPayloadDelivered(mainProgressButton, boilerDetailFragment, (Payload) obj);
            case 12:
                return BoilerDetailFragment.onPayloadCompleted(mainProgressButton, boilerDetailFragment, (Payload) obj);
            case 13:
                // Both date-time cases pass the fragment before the button, like the sheet and
                // text cases.
                return BoilerDetailFragment.onDateTimeSelected(boilerDetailFragment, mainProgressButton, (ZonedDateTime) obj);
            case 14:
                return BoilerDetailFragment.onDateTimePicked(boilerDetailFragment, mainProgressButton, (ZonedDateTime) obj);
            case 15:
                return BoilerDetailFragment.onPayloadFinished(mainProgressButton, boilerDetailFragment, (Payload) obj);
            // Every classId above 15, and any negative one, reaches onPayloadHandled.
            default:
                return BoilerDetailFragment.onPayloadHandled(mainProgressButton, boilerDetailFragment, (Payload) obj);
        }
    }
}
