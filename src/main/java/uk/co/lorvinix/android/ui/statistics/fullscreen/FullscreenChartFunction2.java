/*
 * Composable content lambda for FullscreenChartActivity: with the Composer and int it receives, id
 * 0 composes the themed content and any other id renders the chart screen.
 */
package uk.co.lorvinix.android.ui.statistics.fullscreen;

import app.runtime.state.Composer;

import kotlin.jvm.functions.Function2;

public final class FullscreenChartFunction2 implements Function2 {
    public final FullscreenChartActivity activity;
    public final int id;

    public FullscreenChartFunction2(FullscreenChartActivity fullscreenChartActivity, int i) {
        this.id = i;
        this.activity = fullscreenChartActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // Both branches cast the first argument to Composer and unbox the second, so a
                // null Integer throws NullPointerException.
                return FullscreenChartActivity.composeThemedContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return FullscreenChartActivity.renderChartScreen(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
