/*
 * Adapts a stored one-argument callback to five statistics UI events: two time-slot forwards in
 * StatisticsGridKt, plus period clicks, time-slot clicks and graph-option toggles in
 * StatisticsScreenKt. The id chosen at construction picks the helper. Ids 0 to 3 are explicit, and
 * any other id, such as 4, toggles a graph option.
 */
package uk.co.lorvinix.android.ui.statistics.screen;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class StatisticsFunction1 implements Function1 {
    public final int id;
    public final Function1 callback;

    public StatisticsFunction1(Function1 function1, int i) {
        this.id = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0, 1 and 3 all take a TimeSlot but send it to different helpers, so the id must
        // match the event source.
        switch (this.id) {
            case 0:
                return StatisticsGridKt.forwardTimeSlotPick(this.callback, (TimeSlotUiElement.TimeSlot) obj);
            case 1:
                return StatisticsGridKt.forwardDualTimeSlot(this.callback, (TimeSlotUiElement.TimeSlot) obj);
            case 2:
                return StatisticsScreenKt.onPeriodClicked(this.callback, (TimePeriod) obj);
            case 3:
                return StatisticsScreenKt.onTimeSlotClicked(this.callback, (TimeSlotUiElement.TimeSlot) obj);
            default:
                return StatisticsScreenKt.onGraphOptionToggled(this.callback, (ChartGraphOption) obj);
        }
    }
}
