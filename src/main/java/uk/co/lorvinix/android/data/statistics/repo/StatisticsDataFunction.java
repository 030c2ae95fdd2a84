/*
 * Captures a StatisticsData and a StatisticsFilter so that a StatisticsRepository helper can be
 * applied later to a Statistics passed to invoke. Kind 0 routes to withFetchedDataAndFilter and
 * any other kind to withDataAndFilter. Both receive the same three values in the same order: data,
 * filter, then the incoming Statistics.
 */
package uk.co.lorvinix.android.data.statistics.repo;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.statistics.domain.model.Statistics;
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsFilter;

public final class StatisticsDataFunction implements Function1 {
    /**
     * Zero picks the fetched-data helper; any other value picks withDataAndFilter.
     */
    public final int kind;
    public final Statistics.StatisticsData statisticsData;
    public final StatisticsFilter filter;

    public StatisticsDataFunction(Statistics.StatisticsData statisticsData, StatisticsFilter filter, int kind) {
        this.kind = kind;
        this.statisticsData = statisticsData;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    StatisticsFilter filter = this.filter;
                    // The argument is cast to Statistics, so any other type throws
                    // ClassCastException before the repository helper is called.
                    Statistics statistics = (Statistics) value;
                    return StatisticsRepository.withFetchedDataAndFilter(statisticsData, filter, statistics);
                }
            default:
                {
                    StatisticsFilter filter = this.filter;
                    Statistics statistics = (Statistics) value;
                    return StatisticsRepository.withDataAndFilter(statisticsData, filter, statistics);
                }
        }
    }
}
