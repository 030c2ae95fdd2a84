/*
 * Implements one View.OnClickListener class that stands in for several different click handlers,
 * choosing one by an integer case index fixed at construction. Each case casts the two captured
 * objects to the types that case expects. It then forwards them, plus the clicked view in most
 * cases, to an action defined elsewhere. The objects a handler holds must match its index, because
 * the casts run only when a click arrives and not when the handler is built.
 */
package app.binding;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.schedule.ScheduleEditAction;

import uk.co.lorvinix.android.data.circuit.model.WeekDay;
import uk.co.lorvinix.android.ui.add_system.select_system.SelectSystemKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleEditVH;
import uk.co.lorvinix.android.ui.program.items.ProgramTimeVH;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionItem;
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogKt;
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData;
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 pick specific actions, and every other value falls
     * through to the dialog-fragment default.
     */
    public final int caseIndex;
    public final Object target;
    public final Object argument;

    public ClickHandler(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A target or argument of the wrong type for the index fails here with a
        // ClassCastException on click, not at construction.
        switch (this.caseIndex) {
            case 0:
                Function1 function1 = (Function1) this.target;
                RegistrationClickListener listener = (RegistrationClickListener) this.argument;
                // A null function turns the click into a no-op.
                if (function1 != null) {
                    function1.invoke(listener);
                    return;
                }
                return;
            case 1:
                ((ScheduleEditAction) this.target).invoke((ProgramTimeVH) this.argument);
                return;
            case 2:
                MainAppState mainAppState = (MainAppState) this.target;
                SelectSystemKt.navigateToSystemConnect(mainAppState, (Pair) this.argument, view);
                return;
            case 3:
                ProgramScheduleEditVH.recreateHeaderListenerAction((ProgramScheduleEditVH) this.target, (WeekDay) this.argument, view);
                return;
            case 4:
                BottomSheetActionItem.handleClick((BottomSheetActionItem) this.target, (View.OnClickListener) this.argument, view);
                return;
            case 5:
                ComposeDialogKt.onDialogButtonClick((Function1) this.target, (DialogButtonData) this.argument, view);
                return;
            default:
                DialogFragment.onButtonClickedAction((DialogFragment) this.target, (DialogButtonData) this.argument, view);
                return;
        }
    }
}
