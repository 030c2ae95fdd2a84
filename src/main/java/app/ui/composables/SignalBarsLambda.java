/*
 * Restart lambda for a single signal bar: it keeps the bar's width, height, long color and changed
 * flags, and on invoke unboxes the composer's changed Integer and passes everything to
 * DrawSignalBar$lambda$3.
 */
package app.ui.composables;

import app.runtime.state.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.add_system.components.SignalBarsKt;

public final class SignalBarsLambda implements Function2 {
    public final float barWidth;
    public final float barHeight;
    public final long color;
    public final int changedFlags;

    /**
     * The constructor takes the flags before the color, while invoke passes the color before the
     * flags.
     */
    public SignalBarsLambda(float barWidth, float barHeight, int changedFlags, long color) {
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return SignalBarsKt.DrawSignalBar$lambda$3(this.barWidth, this.barHeight, this.color, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
    }
}
