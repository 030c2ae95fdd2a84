/*
 * Click listener that sends a view click to TimeAndTempEditFragment: id 0 opens the time picker,
 * and any other id saves the temperature.
 */
package uk.co.lorvinix.android.ui.setting.temp;

import android.view.View;

public final class TimeAndTempEditClickListener implements View.OnClickListener {
    public final TimeAndTempEditFragment fragment;
    public final int id;

    public TimeAndTempEditClickListener(TimeAndTempEditFragment timeAndTempEditFragment, int i) {
        this.id = i;
        this.fragment = timeAndTempEditFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is forwarded unchanged, and the fragment is passed as both receiver and
        // first argument.
        switch (this.id) {
            case 0:
                this.fragment.openTimePicker(this.fragment, view);
                return;
            default:
                this.fragment.saveTemperature(this.fragment, view);
                return;
        }
    }
}
