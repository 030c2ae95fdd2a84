/*
 * One-argument transformation that combines a captured target with an incoming value for the
 * statistics view model. Ids 0 to 2 call helpers of the collection step with a LinkedHashMap,
 * Loadable or StatisticsUiState target. Id 3 and any other id apply a period or time-slot
 * selection event to a DateFrameConfiguration.
 */
package uk.co.lorvinix.android.ui.statistics.screen;

import tariff.Loadable;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.statistics.domain.model.Statistics;

public final class StatisticsViewModelFunction1 implements Function1 {
    public final Object target;
    public final int id;

    public StatisticsViewModelFunction1(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target's expected type changes with id, so it must match the id used at construction
        // or the cast throws.
        switch (this.id) {
            case 0:
                return StatisticsViewModel$startCollection$1$3.buildTimeFrameSections((LinkedHashMap) this.target, (List) obj);
            case 1:
                return StatisticsViewModel$startCollection$1$3.updateDateFrameFromStatistics((Loadable) this.target, (DateFrameConfiguration) obj);
            case 2:
                return StatisticsViewModel$startCollection$1$3.buildTimeFrameTiles((StatisticsUiState) this.target, (Statistics) obj);
            case 3:
                return StatisticsViewModel.applyPeriodSelection((StatisticEvent.PeriodSelected) this.target, (DateFrameConfiguration) obj);
            default:
                return StatisticsViewModel.applyTimeSlotSelection((StatisticEvent.TimeSlotSelected) this.target, (DateFrameConfiguration) obj);
        }
    }
}
