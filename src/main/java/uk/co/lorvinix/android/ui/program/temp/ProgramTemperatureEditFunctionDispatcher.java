/*
 * Lets one Function0 class stand in for two no-argument ProgramTemperatureEditFragment helpers,
 * running the one picked by the fixed index and returning its result unchanged.
 */
package uk.co.lorvinix.android.ui.program.temp;

import kotlin.jvm.functions.Function0;

/** Routes Function0 callbacks to the ProgramTemperatureEditFragment method selected by index. */
public final class ProgramTemperatureEditFunctionDispatcher implements Function0<Object> {
    public final int index;
    public final ProgramTemperatureEditFragment fragment;

    public ProgramTemperatureEditFunctionDispatcher(ProgramTemperatureEditFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Any index other than 0 runs navigateUp, so negative or large values do too.
        switch (index) {
            case 0:
                return ProgramTemperatureEditFragment.createViewModelParameters(fragment);
            default:
                return ProgramTemperatureEditFragment.navigateUp(fragment);
        }
    }
}
