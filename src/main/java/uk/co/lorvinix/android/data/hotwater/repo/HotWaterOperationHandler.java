/*
 * Setter callback that writes the selection passed to invoke into the held HotWater and returns
 * Unit. Index 0 expects a HotWaterOperationSelectionAeroWinEvo and sets that property. Any other
 * index expects a HotWaterOperationSelection, so pairing an index with the wrong selection type
 * fails with a ClassCastException at the cast.
 */
package uk.co.lorvinix.android.data.hotwater.repo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.hotwater.model.HotWater;
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelection;
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelectionAeroWinEvo;

public final class HotWaterOperationHandler implements Function1 {
    // Selects which selection handler this instance runs
    public final int $caseIndex;
    public final HotWater water;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$caseIndex) {
            case 0:
                this.water.setOperationSelectionAeroWinEvo((HotWaterOperationSelectionAeroWinEvo) obj);
                // Unit.INSTANCE satisfies the return type of Function1; the write into water is
                // the only effect.
                return Unit.INSTANCE;
            default:
                this.water.setOperationSelection((HotWaterOperationSelection) obj);
                return Unit.INSTANCE;
        }
    }

    public HotWaterOperationHandler(HotWater hotWater, int i) {
        this.$caseIndex = i;
        this.water = hotWater;
    }
}
