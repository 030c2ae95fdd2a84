/*
 * Draws content for one statistics time frame tile through a Function2 taking a Composer and an
 * int. classId 0 calls TimeFrameTilesItemContent and any other value calls TimeFrameTileContent,
 * both with the same captured tile.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles;

import app.runtime.state.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile;

public final class TimeFrameTileLambda implements Function2 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    public final StatisticsTimeFrameTile tile;

    public TimeFrameTileLambda(StatisticsTimeFrameTile statisticsTimeFrameTile, int classId) {
        this.classId = classId;
        this.tile = statisticsTimeFrameTile;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // The int argument is unboxed once and passed through unchanged to whichever content
        // function runs.
        int intValue = ((Integer) obj2).intValue();
        StatisticsTimeFrameTile statisticsTimeFrameTile = this.tile;
        switch (i) {
            case 0:
                return TimeFrameTilesKt.TimeFrameTilesItemContent(statisticsTimeFrameTile, composer, intValue);
            default:
                return TimeFrameTilesKt.TimeFrameTileContent(statisticsTimeFrameTile, composer, intValue);
        }
    }
}
