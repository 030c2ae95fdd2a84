/*
 * Serves two ProgramTemperatureEditFragment buttons from one click listener class, passing the
 * fragment and the clicked view to the static handler chosen by the index set at construction.
 */
package uk.co.lorvinix.android.ui.program.temp;

import android.view.View;

/** Routes View.OnClickListener callbacks to the ProgramTemperatureEditFragment method selected by index. */
public final class ProgramTemperatureEditClickDispatcher implements View.OnClickListener {
    public final int index;
    public final ProgramTemperatureEditFragment fragment;

    public ProgramTemperatureEditClickDispatcher(ProgramTemperatureEditFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only index 0 reaches onSaveClicked; every other value runs onCancelClicked.
        switch (index) {
            case 0:
                ProgramTemperatureEditFragment.onSaveClicked(fragment, view);
                return;
            default:
                ProgramTemperatureEditFragment.onCancelClicked(fragment, view);
                return;
        }
    }
}
