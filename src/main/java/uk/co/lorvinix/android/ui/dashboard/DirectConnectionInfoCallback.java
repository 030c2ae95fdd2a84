/*
 * Exposes four static DirectConnectionInfoFragment operations as a Function0 bound to one
 * fragment. The kind passed at construction picks the operation, and invoke returns whatever that
 * operation returns.
 */
package uk.co.lorvinix.android.ui.dashboard;

import kotlin.jvm.functions.Function0;

public final class DirectConnectionInfoCallback implements Function0 {

    // Selects which fragment callback runs.
    public final int kind;

    public final DirectConnectionInfoFragment fragment;

    public DirectConnectionInfoCallback(DirectConnectionInfoFragment directConnectionInfoFragment, int i) {
        this.kind = i;
        this.fragment = directConnectionInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The kind is read on every call, so one instance always runs the same operation.
        switch (this.kind) {
            case 0:
                return DirectConnectionInfoFragment.resolveArgs(this.fragment);
            case 1:
                return DirectConnectionInfoFragment.showPairingLog(this.fragment);
            case 2:
                return DirectConnectionInfoFragment.navigateBack(this.fragment);
            // Kind 3, and any value outside 0 to 2 including negatives, sends the result and
            // closes.
            default:
                return DirectConnectionInfoFragment.sendResultAndClose(this.fragment);
        }
    }
}
