/*
 * Wraps two static helpers of StatisticsTileData.WaterCard as a function of one
 * SingleStatisticsValuePoint, bound to the captured card. Kind 0 returns computeWaterPercent and
 * any other kind returns waterValueLabel.
 */
package uk.co.lorvinix.android.data.statistics.domain.model;

import kotlin.jvm.functions.Function1;

public final class WaterCardFunction implements Function1 {
    public final int kind;
    public final StatisticsTileData.WaterCard waterCard;

    public WaterCardFunction(StatisticsTileData.WaterCard waterCard, int kind) {
        this.kind = kind;
        this.waterCard = waterCard;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The argument is cast to SingleStatisticsValuePoint, so any other type throws
                // ClassCastException here.
                return StatisticsTileData.WaterCard.computeWaterPercent(waterCard, (StatisticsValuePoints.SingleStatisticsValuePoint) value);
            default:
                return StatisticsTileData.WaterCard.waterValueLabel(waterCard, (StatisticsValuePoints.SingleStatisticsValuePoint) value);
        }
    }
}
