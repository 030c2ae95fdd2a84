/*
 * Binds one SystemFragment to a Function0 that runs one of four static request handlers on it,
 * chosen by the kind fixed at construction, and returns that handler's result.
 */
package uk.co.lorvinix.android.ui.dashboard;

import kotlin.jvm.functions.Function0;

public final class SystemFragmentAction implements Function0 {

    // Selects which fragment callback runs.
    public final int kind;

    public final SystemFragment fragment;

    public SystemFragmentAction(SystemFragment systemFragment, int i) {
        this.kind = i;
        this.fragment = systemFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The fragment is read into a local once, and every branch passes that local.
        int i = this.kind;
        SystemFragment systemFragment = this.fragment;
        switch (i) {
            case 0:
                return SystemFragment.onDismissRequested(systemFragment);
            case 1:
                return SystemFragment.onRetryRequested(systemFragment);
            case 2:
                return SystemFragment.onRefreshRequested(systemFragment);
            // Kind 3, and any value outside 0 to 2 including negatives, ends here.
            default:
                return SystemFragment.onCloseRequested(systemFragment);
        }
    }
}
