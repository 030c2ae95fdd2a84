/*
 * Zero-argument callback bound to FullscreenChartActivity: id 0 reads the activity's arguments and
 * returns the result, and any other id finishes the activity.
 */
package uk.co.lorvinix.android.ui.statistics.fullscreen;

import kotlin.jvm.functions.Function0;

public final class FullscreenChartFunction0 implements Function0 {
    public final FullscreenChartActivity activity;
    public final int id;

    public FullscreenChartFunction0(FullscreenChartActivity fullscreenChartActivity, int i) {
        this.id = i;
        this.activity = fullscreenChartActivity;
    }

    @Override
    public final Object invoke() {
        // Only id 0 is tested, so every other id, negative ones included, finishes the activity.
        switch (this.id) {
            case 0:
                return FullscreenChartActivity.readArguments(this.activity);
            default:
                return FullscreenChartActivity.finishActivity(this.activity);
        }
    }
}
