/*
 * Routes a String from a Function1 call to one of two SystemActivationScreenKt handlers, each
 * given the stored view model and n0_2 state, and returns that handler's result.
 */
package uk.co.lorvinix.android.ui.add_system.system_activation;

import I0.n0_2;

import kotlin.jvm.functions.Function1;

public final class SystemActivationRelay implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final SystemActivationViewModel viewModel;
    public final n0_2 state;

    public SystemActivationRelay(SystemActivationViewModel systemActivationViewModel, n0_2 state, int classId) {
        this.classId = classId;
        this.viewModel = systemActivationViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // classId 0 selects onModelInputChanged; every other value, including negatives, selects
        // onModelInputSubmitted.
        if (this.classId != 0) {
            return SystemActivationScreenKt.onModelInputSubmitted(this.viewModel, this.state, (String) obj);
        }
        return SystemActivationScreenKt.onModelInputChanged(this.viewModel, this.state, (String) obj);
    }
}
