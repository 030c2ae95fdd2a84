/*
 * Routes view clicks to one of three static HeatingCircuitFragment handlers, picked by the integer
 * given at construction, passing the clicked View along.
 */
package uk.co.lorvinix.android.ui.circuit;

import android.view.View;

public final class HeatingCircuitClickListener implements View.OnClickListener {
    public final int classId;
    public final HeatingCircuitFragment fragment;

    public HeatingCircuitClickListener(HeatingCircuitFragment heatingCircuitFragment, int i) {
        this.classId = i;
        this.fragment = heatingCircuitFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 pick their handlers, and every other value is treated as a holiday-mode click.
        switch (this.classId) {
            case 0:
                HeatingCircuitFragment.onButtonClick(this.fragment, view);
                return;
            case 1:
                HeatingCircuitFragment.onTemperatureToggleClick(this.fragment, view);
                return;
            default:
                HeatingCircuitFragment.onHolidayModeClick(this.fragment, view);
                return;
        }
    }
}
