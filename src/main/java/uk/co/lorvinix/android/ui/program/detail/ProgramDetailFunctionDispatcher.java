/*
 * Lets one no-argument Kotlin callback class stand in for three ProgramDetailFragment static
 * helpers; the index fixed at construction selects the helper, and invoke returns its result as
 * is.
 */
package uk.co.lorvinix.android.ui.program.detail;

import kotlin.jvm.functions.Function0;

/** Routes Function0 callbacks to the ProgramDetailFragment method selected by index. */
public final class ProgramDetailFunctionDispatcher implements Function0<Object> {
    public final int index;
    public final ProgramDetailFragment fragment;

    public ProgramDetailFunctionDispatcher(ProgramDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Only 0 and 1 are matched; every other index, for example 2 or -1, runs navigateToEdit.
        switch (index) {
            case 0:
                return ProgramDetailFragment.createViewModelParameters(fragment);
            case 1:
                return ProgramDetailFragment.navigateUp(fragment);
            default:
                return ProgramDetailFragment.navigateToEdit(fragment);
        }
    }
}
