/*
 * Closes one of the levels screen's overlays by passing the captured MutableState to a
 * LevelsScreenKt dismiss helper: kind 0 is the time picker, 1 the sheet, 2 the date picker and any
 * other value the confirmation.
 */
package uk.co.lorvinix.android.ui.levels;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Shared Function0 for the dismiss callbacks; kind selects the body. */
public final class LevelsNodeFunction implements Function0 {
    /**
     * The only captured data; every branch receives it unchanged.
     */
    public final MutableState $state;
    public final int kind;

    public LevelsNodeFunction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LevelsScreenKt.dismissTimePicker(this.$state);
            case 1:
                return LevelsScreenKt.dismissSheet(this.$state);
            case 2:
                return LevelsScreenKt.dismissDatePicker(this.$state);
            default:
                return LevelsScreenKt.dismissConfirmation(this.$state);
        }
    }
}
