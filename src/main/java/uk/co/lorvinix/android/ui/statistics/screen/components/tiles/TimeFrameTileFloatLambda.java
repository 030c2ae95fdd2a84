/*
 * Handles each horizontal drag step on a time frame tile. It forwards the five captured values,
 * the DragState and the float delta to onHorizontalDrag. TimeFrameTileCallback holds the same five
 * kinds of value and hands them to onDragStart when the drag begins.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles;

import app.runtime.state.MutableState;

import data.ChartData2;

import kotlin.jvm.functions.Function2;

import input.DragScope;
import input.DragState;

import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile;

public final class TimeFrameTileFloatLambda implements Function2 {
    public final DragScope dragScope;
    public final MutableState offsetState;
    public final ChartData2 chartData;
    public final MutableState selectionState;
    public final StatisticsTimeFrameTile tile;

    public TimeFrameTileFloatLambda(DragScope dragScope, StatisticsTimeFrameTile statisticsTimeFrameTile, ChartData2 chartData2, MutableState mutableState, MutableState mutableState2) {
        this.dragScope = dragScope;
        this.tile = statisticsTimeFrameTile;
        this.chartData = chartData2;
        this.offsetState = mutableState;
        this.selectionState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a boxed Float. It is unboxed here, so a null argument throws
        // NullPointerException before the drag handler runs.
        return TimeFrameTilesKt$TimeFrameTile$5$2$1$2$1.onHorizontalDrag(this.dragScope, this.tile, this.chartData, this.offsetState, this.selectionState, (DragState) obj, ((Float) obj2).floatValue());
    }
}
