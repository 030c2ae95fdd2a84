/*
 * Funnels seven one-argument ProgramEditFragment callbacks through one Function1 class: the fixed
 * index chooses the static helper, the untyped argument is cast to that helper's parameter type,
 * and the helper's result is returned.
 */
package uk.co.lorvinix.android.ui.program.edit;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleData;

/** Routes Function1 callbacks to the ProgramEditFragment method selected by index. */
public final class ProgramEditValueDispatcher implements Function1<Object, Object> {
    public final int index;
    public final ProgramEditFragment fragment;

    public ProgramEditValueDispatcher(ProgramEditFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object p1) {
        // Argument types by index: 0 and the default take a Payload, 1 and 3 a String, 2 a
        // ViewGroup, and 4 and 5 a ProgramScheduleData, so a wrong type throws ClassCastException.
        // Any index above 5 or below 0 reaches onProgramItemsPayload.
        switch (index) {
            case 0:
                return ProgramEditFragment.onSaveResultPayload(fragment, (Payload) p1);
            case 1:
                return ProgramEditFragment.onSaveConfirmed(fragment, (String) p1);
            case 2:
                return ProgramEditFragment.createScheduleViewHolder(fragment, (ViewGroup) p1);
            case 3:
                return ProgramEditFragment.onDiscardConfirmed(fragment, (String) p1);
            case 4:
                return ProgramEditFragment.onScheduleUpdated(fragment, (ProgramScheduleData) p1);
            case 5:
                return ProgramEditFragment.onScheduleItemClicked(fragment, (ProgramScheduleData) p1);
            default:
                return ProgramEditFragment.onProgramItemsPayload(fragment, (Payload) p1);
        }
    }
}
