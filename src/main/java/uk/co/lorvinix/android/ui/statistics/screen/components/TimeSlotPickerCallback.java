/*
 * Packs six single-argument callbacks for the time slot picker and its paging source into one
 * Function1. The constructor stores a case number and one captured value, and invoke casts both
 * that value and its argument to the chosen case's types before forwarding to a static helper.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components;

import lazy.LazyListItemInfo;

import paging.PagedItems;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

import layout.PlacementScope;
import layout.Placeable;

import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class TimeSlotPickerCallback implements Function1 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    /**
     * Its runtime type must match the case chosen by classId, for example a TimeSlot for case 0 or
     * a PagedItems for case 4. A mismatch throws ClassCastException in invoke.
     */
    public final Object captured;

    public TimeSlotPickerCallback(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return TimeSlotPickerKt$TimeSlotPicker$1$1.matchesSlot((TimeSlotUiElement.TimeSlot) this.captured, (LazyListItemInfo) obj);
            case 1:
                return TimeSlotPickerKt$TimeSlotPicker$3$1$1$2$2$1.placeItem((Placeable) this.captured, (PlacementScope) obj);
            case 2:
                return TimeSlotPagingSource.loadDate((TimeSlotPagingSource) this.captured, (LocalDate) obj);
            case 3:
                return TimeSlotPagingSource.checkDate((LocalDate) this.captured, (LocalDate) obj);
            case 4:
                return TimeSlotPickerKt.getTimeSlotItemId((PagedItems) this.captured, (Integer) obj);
            // Every classId outside 0 to 4 lands here, including negative numbers, so the captured
            // value must then be a Function1.
            default:
                return TimeSlotPickerKt.selectTimeSlot((Function1) this.captured, (TimeSlotUiElement.TimeSlot) obj);
        }
    }
}
