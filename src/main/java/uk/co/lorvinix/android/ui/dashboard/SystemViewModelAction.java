/*
 * Wraps one SystemViewModel in a Function0 that calls one of three SystemFragmentKt actions on it,
 * selected by kind, and returns that action's result.
 */
package uk.co.lorvinix.android.ui.dashboard;

import kotlin.jvm.functions.Function0;

public final class SystemViewModelAction implements Function0 {

    // Selects which view model action runs.
    public final int kind;

    public final SystemViewModel viewModel;

    public SystemViewModelAction(SystemViewModel systemViewModel, int i) {
        this.kind = i;
        this.viewModel = systemViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SystemViewModel systemViewModel = this.viewModel;
        // Only kinds 0 and 1 are matched exactly; every other value falls to the default.
        switch (i) {
            case 0:
                return SystemFragmentKt.onReconnectToWifi(systemViewModel);
            case 1:
                return SystemFragmentKt.onCancelWifiConnection(systemViewModel);
            // Kind 2, and every other value besides 0 and 1, connects directly.
            default:
                return SystemFragmentKt.onConnectDirectly(systemViewModel);
        }
    }
}
