/*
 * Adapts two program-button callbacks of HotWaterCircuitFragment to Function1, each pairing a
 * fragment with a ProgramButton. The order of constructor arguments picks the branch: fragment
 * first gives kind 0, which forwards a BottomSheetActionData, and button first gives kind 1, which
 * forwards a Payload.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.shared.ProgramButton;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class HotWaterProgramButtonCallback implements Function1 {
    // Selects the callback; set by the constructor that was used.
    public final int kind;
    public final HotWaterCircuitFragment fragment;
    public final ProgramButton programButton;

    /**
     * Taking the fragment before the button is what selects kind 0 and onProgramActionSelected.
     */
    public HotWaterProgramButtonCallback(HotWaterCircuitFragment fragment, ProgramButton programButton) {
        this.kind = 0;
        this.fragment = fragment;
        this.programButton = programButton;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return HotWaterCircuitFragment.onProgramActionSelected(this.fragment, this.programButton, (BottomSheetActionData) obj);
            default:
                // This handler takes the button before the fragment, the reverse of the kind 0
                // call.
                return HotWaterCircuitFragment.onProgramPayloadSaved(this.programButton, this.fragment, (Payload) obj);
        }
    }

    /**
     * With the button first, this constructor fixes kind at 1, so invoke expects a Payload.
     */
    public HotWaterProgramButtonCallback(ProgramButton programButton, HotWaterCircuitFragment fragment) {
        this.kind = 1;
        this.programButton = programButton;
        this.fragment = fragment;
    }
}
