/*
 * Serves as the one-argument callback for HeatingCircuitDateSetFragment. Selectors 0 to 2 build a
 * title item, an action item and an action button from a Context, and 3 and the default handle
 * clicks on an action item or action button. invoke casts the argument for the chosen branch and
 * returns the handler's result.
 */
package uk.co.lorvinix.android.ui.circuit;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionButton;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionItem;

public final class HeatingCircuitDateSetCallback implements Function1 {
    public final int classId;
    public final HeatingCircuitDateSetFragment fragment;

    public HeatingCircuitDateSetCallback(HeatingCircuitDateSetFragment heatingCircuitDateSetFragment, int i) {
        this.classId = i;
        this.fragment = heatingCircuitDateSetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Three branches take a Context, so the cast cannot catch a wrong selector among 0, 1 and
        // 2. It would just build a different element.
        switch (this.classId) {
            case 0:
                return HeatingCircuitDateSetFragment.createTitleItem(this.fragment, (Context) obj);
            case 1:
                return HeatingCircuitDateSetFragment.createActionItem(this.fragment, (Context) obj);
            case 2:
                return HeatingCircuitDateSetFragment.createActionButton(this.fragment, (Context) obj);
            case 3:
                return HeatingCircuitDateSetFragment.onActionItemClicked(this.fragment, (BottomSheetActionItem) obj);
            // Any selector other than 0 to 3 expects a BottomSheetActionButton and throws
            // ClassCastException for any other non-null argument.
            default:
                return HeatingCircuitDateSetFragment.onActionButtonClicked(this.fragment, (BottomSheetActionButton) obj);
        }
    }
}
