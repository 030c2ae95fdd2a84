/*
 * No-argument action bound to one AddSystemParentFragment: classId 0 calls showPairingLog, any
 * other id calls finishPairing, and the static method's result is returned.
 */
package uk.co.lorvinix.android.ui.add_system;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AddSystemFragmentAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final /* synthetic */ AddSystemParentFragment this$0;

    public /* synthetic */ AddSystemFragmentAction(AddSystemParentFragment addSystemParentFragment, int i) {
        this.classId = i;
        this.this$0 = addSystemParentFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The fragment reference is captured at construction, so the action acts on that instance
        // even if invoked later.
        switch (this.classId) {
            case 0:
                return AddSystemParentFragment.showPairingLog(this.this$0);
            default:
                return AddSystemParentFragment.finishPairing(this.this$0);
        }
    }
}
