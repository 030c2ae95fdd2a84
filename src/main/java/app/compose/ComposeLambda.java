/*
 * Packs ten different two-argument Compose callbacks into one Function2 class, selected by a case
 * index. Each instance captures one object and an int position. invoke casts its first argument to
 * p_2 and unboxes the second as an Integer. It then passes the captured value, the position and
 * both arguments to the chosen content function and returns that function's result. Cases 0 to 8
 * each expect a specific captured type, and any other index reaches the time-frame tile section.
 */
package app.compose;

import I0.p_2;

import L4.g_2;

import e9.i_2;

import b1.c_2;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera.CameraOverlayKt;
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsBottomSheetDialog;
import uk.co.lorvinix.android.ui.statistics.components.MaxUnitsReachedComposableKt;
import uk.co.lorvinix.android.ui.statistics.screen.SingleValueStatisticsTile;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile;
import uk.co.lorvinix.android.ui.statistics.screen.components.TimeSlotPickerKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.OilFuelLevelTileKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.PlantedTreesTileKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.ProgressTileKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.SavedKeroseneTileKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.TimeFrameTilesKt;

public final class ComposeLambda implements Function2 {
    public final int caseIndex;
    public final Object captured;
    public final int position;

    /**
     * Argument order differs from field order: the first int is the position and the second is the
     * case index, so swapping them picks a different branch.
     */
    public ComposeLambda(int i, int i2, Object capturedValue) {
        this.caseIndex = i2;
        this.captured = capturedValue;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The captured object's runtime type must agree with the case, or the cast throws
        // ClassCastException when the callback is invoked.
        switch (caseIndex) {
            case 0:
                return CameraOverlayKt.cameraOverlayContent(
                        (c_2) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            case 1:
                return ElectricityTariffsBottomSheetDialog.recomposeBottomSheetContent(
                        (ElectricityTariffsBottomSheetDialog) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            case 2:
                return MaxUnitsReachedComposableKt.maxUnitsReachedContent(
                        (i_2) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            case 3:
                return TimeSlotPickerKt.invokeTimeSlotDivider(
                        (g_2) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            case 4:
                return OilFuelLevelTileKt.invokeOilFuelLevelTile(
                        (SingleValueStatisticsTile.OilFuelLevel) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            case 5:
                return PlantedTreesTileKt.invokePlantedTreesTile(
                        (SingleValueStatisticsTile.PlantedTrees) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            case 6:
                // Cases 6 and 7 call two different wrappers in ProgressTileKt, told apart by the
                // captured tile subtype.
                return ProgressTileKt.ProgressLevelTileWrapper(
                        (SingleValueStatisticsTile.ProgressLevel) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            case 7:
                return ProgressTileKt.WaterLevelTileWrapper(
                        (SingleValueStatisticsTile.WaterLevel) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            case 8:
                return SavedKeroseneTileKt.rerunSavedKeroseneTile(
                        (SingleValueStatisticsTile.SavedKerosene) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
            // Any index outside 0 to 8 lands here, not only 9.
            default:
                return TimeFrameTilesKt.timeFrameTileSectionPopup(
                        (StatisticsTimeFrameTile) captured, position, (p_2) obj, ((Integer) obj2).intValue()
                );
        }
    }
}
