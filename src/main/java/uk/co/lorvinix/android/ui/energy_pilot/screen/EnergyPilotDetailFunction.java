/*
 * Bridges a bottom sheet selection callback to one of two static handlers. The captured fragment
 * and the chosen BottomSheetActionData are passed through, and kind, fixed at construction, picks
 * between operating mode handling and hot water handling.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

/** Shared Function1 for the energy pilot bottom sheet callbacks; kind selects the body. */
public final class EnergyPilotDetailFunction implements Function1 {
    public final EnergyPilotDetailFragment $receiver;
    public final int kind;

    public EnergyPilotDetailFunction(EnergyPilotDetailFragment energyPilotDetailFragment, int kind) {
        this.kind = kind;
        this.$receiver = energyPilotDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects the operating mode handler; any other value, including a negative one,
        // selects the hot water handler.
        switch (this.kind) {
            case 0:
                return EnergyPilotDetailFragment.onOperatingModeSelected(this.$receiver, (BottomSheetActionData) obj);
            default:
                return EnergyPilotDetailFragment.onHotWaterOptionSelected(this.$receiver, (BottomSheetActionData) obj);
        }
    }
}
