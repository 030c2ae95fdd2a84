/*
 * Bundles four single-argument callbacks from the statistics tiles into one Function1. classId
 * chooses which tile helper receives the captured value and the invoke argument.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles;

import app.runtime.state.MutableState;

import app.rive.runtime.kotlin.RiveAnimationView;
import app.rive.runtime.kotlin.core.ViewModelInstance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData;
import uk.co.lorvinix.android.ui.statistics.screen.SingleValueStatisticsTile;

public final class StatisticTileLambda implements Function1 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    /**
     * Its type depends on the case: an OilFuelLevel tile for case 0, a Function1 for case 1, a
     * SavedKerosene tile for case 2, and a MutableState for every other classId.
     */
    public final Object captured;

    public StatisticTileLambda(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        Object obj2 = this.captured;
        switch (i) {
            case 0:
                return OilFuelLevelTileKt.updateOilTileRiveLevel((SingleValueStatisticsTile.OilFuelLevel) obj2, (ViewModelInstance) obj);
            case 1:
                RiveComposableKt.passViewModelInstance((Function1) obj2, (RiveAnimationView) obj);
                // The helpers in cases 1 and 2 have no result to pass back, so Unit.INSTANCE is
                // returned to fill Function1's Object result.
                return Unit.INSTANCE;
            case 2:
                SavedKeroseneTileKt.setProgressProperty((SingleValueStatisticsTile.SavedKerosene) obj2, (ViewModelInstance) obj);
                return Unit.INSTANCE;
            default:
                return StatisticTilesKt.onDialogButton((MutableState) obj2, (DialogButtonData) obj);
        }
    }
}
