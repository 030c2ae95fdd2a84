/*
 * Bundles three no-argument actions from the statistics tiles into one Function0. Cases 0 and 1
 * close or open the info dialog through a captured MutableState, and any other classId ends a
 * chart drag using captured ChartData2.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles;

import app.runtime.state.MutableState;

import data.ChartData2;

import kotlin.jvm.functions.Function0;

public final class StatisticTileSupplier implements Function0 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    public final Object captured;

    public StatisticTileSupplier(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.captured;
        switch (i) {
            case 0:
                // Cases 0 and 1 differ only in the helper they call. Both require the captured
                // value to be a MutableState.
                MutableState mutableState = (MutableState) obj;
                return StatisticTilesKt.closeInfoDialog(mutableState);
            case 1:
                MutableState mutableState2 = (MutableState) obj;
                return StatisticTilesKt.openInfoDialog(mutableState2);
            default:
                return TimeFrameTilesKt$TimeFrameTile$5$2$1$2$1.onDragEnd((ChartData2) obj);
        }
    }
}
