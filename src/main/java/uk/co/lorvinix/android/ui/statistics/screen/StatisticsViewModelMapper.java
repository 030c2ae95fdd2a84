/*
 * One-argument mapper for the statistics screen that picks one of eight conversions by id: three
 * mappings from Statistics, two roundings of a Double to an int, two grid helpers for TimePeriod
 * and TimeSlot, and a Boolean result handler in StatisticsScreenKt.
 */
package uk.co.lorvinix.android.ui.statistics.screen;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.statistics.domain.model.Statistics;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class StatisticsViewModelMapper implements Function1 {
    /**
     * The only state; ids 0 to 6 are explicit, and any other id reaches onBooleanResult.
     */
    public final int id;

    public StatisticsViewModelMapper(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return StatisticsViewModel$startCollection$1$3.dateFrameConfigurationFromStatistics((Statistics) obj);
            case 1:
                return StatisticsViewModel$startCollection$1$3.toSingleValueTiles((Statistics) obj);
            case 2:
                return StatisticsViewModel$startCollection$1$3.toChartUiState((Statistics) obj);
            case 3:
                // Cases 3 and 4 cast to the boxed Double without unboxing, so a null argument
                // reaches the helper unchanged.
                return StatisticsViewModel$startCollection$1$3.roundValueToInt((Double) obj);
            case 4:
                return StatisticsViewModel$startCollection$1$3.roundPercentToInt((Double) obj);
            case 5:
                return StatisticsGridKt.ignoreTimePeriod((TimePeriod) obj);
            case 6:
                return StatisticsGridKt.ignoreTimeSlot((TimeSlotUiElement.TimeSlot) obj);
            default:
                return StatisticsScreenKt.onBooleanResult((Boolean) obj);
        }
    }
}
