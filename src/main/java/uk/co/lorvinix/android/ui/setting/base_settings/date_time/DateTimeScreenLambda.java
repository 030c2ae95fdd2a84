/*
 * Bundles four one-argument callbacks of the date and time settings screen into one Function1
 * class. The constructor's kind picks which DateTimeScreenKt handler runs, and that handler
 * receives the captured view model, action and n0_2 state together with the invoked argument. Each
 * branch casts the argument to the type its handler expects and returns that handler's result
 * unchanged.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.date_time;

import I0.n0_2;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class DateTimeScreenLambda implements Function1 {
    public final int kind;
    public final DateTimeViewModel viewModel;
    public final BaseSettingsDateTimeAction action;
    public final n0_2 state;

    public DateTimeScreenLambda(DateTimeViewModel viewModel, BaseSettingsDateTimeAction action, n0_2 state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 2 expects a LocalDate and kind 1 a LocalTime, so a value of any other type throws
        // ClassCastException at the cast before a handler runs.
        switch (kind) {
            case 2: {
                LocalDate date = (LocalDate) value;
                n0_2 state = this.state;
                return DateTimeScreenKt.onDatePicked(viewModel, action, state, date);
            }

            case 1: {
                LocalTime time = (LocalTime) value;
                n0_2 state = this.state;
                return DateTimeScreenKt.onTimePicked(viewModel, action, state, time);
            }

            case 0: {
                BottomSheetActionData data = (BottomSheetActionData) value;
                n0_2 state = this.state;
                return DateTimeScreenKt.onTimeServerSelected(viewModel, action, state, data);
            }

            // Every kind except 0, 1 and 2 lands here, so kind 3, for example, routes a
            // BottomSheetActionData to the time zone handler.
            default: {
                BottomSheetActionData data = (BottomSheetActionData) value;
                n0_2 state = this.state;
                return DateTimeScreenKt.onTimeZoneSelected(viewModel, action, state, data);
            }
        }
    }
}
