/*
 * Starts a horizontal drag on a time frame tile. Each invoke forwards the captured drag scope,
 * tile, chart data and two mutable states, plus its PackedFloats argument, to onDragStart.
 * TimeFrameTileFloatLambda captures the same five kinds of value and sends them to
 * onHorizontalDrag for the drag steps that follow.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles;

import app.runtime.state.MutableState;

import geometry.PackedFloats;

import data.ChartData2;

import kotlin.jvm.functions.Function1;

import input.DragScope;

import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile;

public final class TimeFrameTileCallback implements Function1 {
    public final DragScope dragScope;
    public final MutableState offsetState;
    public final ChartData2 chartData;
    public final MutableState selectionState;
    public final StatisticsTimeFrameTile tile;

    /**
     * The constructor takes the tile before the chart data and the offset state before the
     * selection state, which is not the order the fields are declared in.
     */
    public TimeFrameTileCallback(DragScope dragScope, StatisticsTimeFrameTile statisticsTimeFrameTile, ChartData2 chartData2, MutableState mutableState, MutableState mutableState2) {
        this.dragScope = dragScope;
        this.tile = statisticsTimeFrameTile;
        this.chartData = chartData2;
        this.offsetState = mutableState;
        this.selectionState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return TimeFrameTilesKt$TimeFrameTile$5$2$1$2$1.onDragStart(this.dragScope, this.tile, this.chartData, this.offsetState, this.selectionState, (PackedFloats) obj);
    }
}
