/*
 * Zero-argument callback for TimeAndTempEditFragment that navigates back when id is 0 and toggles
 * the wheel's enabled state for every other id.
 */
package uk.co.lorvinix.android.ui.setting.temp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimeAndTempEditDispatcher implements Function0 {
    public final TimeAndTempEditFragment fragment;
    public final int id;

    public TimeAndTempEditDispatcher(TimeAndTempEditFragment timeAndTempEditFragment, int i) {
        this.id = i;
        this.fragment = timeAndTempEditFragment;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit.INSTANCE because a Function0 must yield an object even though
        // the handlers' results are not used.
        switch (this.id) {
            case 0:
                this.fragment.navigateBack(this.fragment);
                return Unit.INSTANCE;
            default:
                this.fragment.toggleWheelEnabled(this.fragment);
                return Unit.INSTANCE;
        }
    }
}
