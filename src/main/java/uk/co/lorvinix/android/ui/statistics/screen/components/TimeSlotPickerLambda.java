/*
 * Bundles three composable restart callbacks, each taking a Composer and an int, into one
 * Function2. Each of the three constructors fixes classId to its own case and stores its arguments
 * in the shared generic fields. invoke casts those fields back to the selected case's types before
 * calling the target function.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components;

import strings.ProgressEngine;

import app.runtime.state.Composer;
import app.runtime.state.ComposerHelper;

import items.ClickableItemKt;

import navigation.NavArgsMarker;

import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import text.TextFieldStateHolder;

import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class TimeSlotPickerLambda implements Function2 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    /**
     * first and second hold different types per case: a TimeSlot and a Function1 for case 0, a
     * Modifier and a Function0 for case 1, and a NavArgsMarker and a TextFieldStateHolder for case
     * 2.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int changed;

    public TimeSlotPickerLambda(TimeSlotUiElement.TimeSlot timeSlot, boolean flag, Function1 callback, int changed) {
        this.classId = 0;
        this.first = timeSlot;
        this.flag = flag;
        this.second = callback;
        this.changed = changed;
    }

    public TimeSlotPickerLambda(Modifier modifier, Function0 onClick, boolean flag, int changed) {
        this.classId = 1;
        this.first = modifier;
        this.second = onClick;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Only this case passes both the captured changed value and the caller's int to
                // its helper, and neither is altered.
                return TimeSlotPickerKt.restartTimeSlot((TimeSlotUiElement.TimeSlot) this.first, this.flag, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // changed is ORed with 1 before updateChangedFlags, so bit 0 is always set. For
                // example, a captured 4 becomes 5. The int passed to invoke is ignored here and in
                // case 2.
                ClickableItemKt.ClickableItem((Modifier) this.first, (Function0) this.second, this.flag, (Composer) obj, ComposerHelper.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                NavArgsMarker navArgsMarker = (NavArgsMarker) this.first;
                ProgressEngine.showProgress(this.flag, navArgsMarker, (TextFieldStateHolder) this.second, (Composer) obj, ComposerHelper.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    public TimeSlotPickerLambda(boolean flag, NavArgsMarker navArgsMarker, TextFieldStateHolder textFieldStateHolder, int changed) {
        this.classId = 2;
        this.flag = flag;
        this.first = navArgsMarker;
        this.second = textFieldStateHolder;
        this.changed = changed;
    }
}
