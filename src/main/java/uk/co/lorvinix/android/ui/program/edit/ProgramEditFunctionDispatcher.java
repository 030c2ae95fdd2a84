/*
 * Routes three no-argument ProgramEditFragment callbacks through a single Function0 class, running
 * the static helper picked by the fixed index and returning its result unchanged.
 */
package uk.co.lorvinix.android.ui.program.edit;

import kotlin.jvm.functions.Function0;

/** Routes Function0 callbacks to the ProgramEditFragment method selected by index. */
public final class ProgramEditFunctionDispatcher implements Function0<Object> {
    public final int index;
    public final ProgramEditFragment fragment;

    public ProgramEditFunctionDispatcher(ProgramEditFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Indexes 0 and 1 are matched exactly; any other value, for example 2 or -1, falls through
        // to onSaveRequested.
        switch (index) {
            case 0:
                return ProgramEditFragment.createViewModelParameters(fragment);
            case 1:
                return ProgramEditFragment.onDiscardRequested(fragment);
            default:
                return ProgramEditFragment.onSaveRequested(fragment);
        }
    }
}
