/*
 * Forwards the result of a levels action picker or bottom sheet to a LevelsScreenKt handler,
 * together with the captured view model, action and mutable state. The constructor fixes kind,
 * which decides both the handler and the expected argument type: 0 and 1 take
 * BottomSheetActionData, 2 takes a LocalTime, and any other value takes a LocalDate.
 */
package uk.co.lorvinix.android.ui.levels;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

/** Shared Function1 for the picker and sheet results of a levels action; kind selects the body. */
public final class LevelsActionFunction implements Function1 {
    public final LevelsViewModel $model;
    public final LevelsAction $action;
    /**
     * Compose state handed unchanged to every branch alongside the model and the action.
     */
    public final MutableState $state;
    public final int kind;

    public LevelsActionFunction(LevelsViewModel levelsViewModel, LevelsAction levelsAction, MutableState mutableState, int kind) {
        this.kind = kind;
        this.$model = levelsViewModel;
        this.$action = levelsAction;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LevelsScreenKt.onLongClickOptionPicked(this.$model, this.$action, this.$state, (BottomSheetActionData) obj);
            case 1:
                return LevelsScreenKt.onEnumOptionPicked(this.$model, this.$action, this.$state, (BottomSheetActionData) obj);
            case 2:
                return LevelsScreenKt.onTimeSelected(this.$model, this.$action, this.$state, (LocalTime) obj);
            default:
                return LevelsScreenKt.onDateSelected(this.$model, this.$action, this.$state, (LocalDate) obj);
        }
    }
}
