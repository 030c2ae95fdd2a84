/*
 * Holds one set of drawing arguments and, when invoked with a Composer and an Integer, forwards
 * them to one of three composable functions chosen by mode. Mode 0 goes to
 * invokeExpandingCirclesBackground, mode 1 to invokeExpandingCircle and any other value to
 * invokeLoadingIndicator. All three receive the same five stored values, followed by the composer
 * and the unboxed int, and their result is returned unchanged.
 */
package app.ui.composables;

import app.runtime.state.Composer;

import ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.add_system.components.ExpandingCirclesBackgroundKt;
import uk.co.lorvinix.android.ui.shared.LorvinixLoadingKt;

public final class CirclesLoadingLambda implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final long color;
    public final float size;
    public final int countA;
    public final int countB;

    /**
     * The mode comes last, after the values it forwards; the constructor only stores its arguments
     * and checks nothing, so an unexpected mode is simply routed to the loading indicator.
     */
    public CirclesLoadingLambda(Modifier modifier, long j, float j2, int i, int i2, int i3) {
        this.mode = i3;
        this.modifier = modifier;
        this.color = j;
        this.size = j2;
        this.countA = i;
        this.countB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            // Every branch casts both invoke arguments the same way, so a non-Composer first
            // argument, or a null or non-Integer second one, throws before any call is made.
            case 0:
                Composer composerImpl = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ExpandingCirclesBackgroundKt.invokeExpandingCirclesBackground(
                        this.modifier,
                        this.color,
                        this.size,
                        this.countA,
                        this.countB,
                        composerImpl,
                        intValue
                );
            case 1:
                Composer composerImpl2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ExpandingCirclesBackgroundKt.invokeExpandingCircle(
                        this.modifier,
                        this.color,
                        this.size,
                        this.countA,
                        this.countB,
                        composerImpl2,
                        intValue2
                );
            default:
                Composer composerImpl3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return LorvinixLoadingKt.invokeLoadingIndicator(
                        this.modifier,
                        this.color,
                        this.size,
                        this.countA,
                        this.countB,
                        composerImpl3,
                        intValue3
                );
        }
    }
}
