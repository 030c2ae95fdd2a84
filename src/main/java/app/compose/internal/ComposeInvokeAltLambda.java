/*
 * Bundles a ComposableLambda with eleven argument values and two int masks so it can be passed
 * around as a plain two-argument function of a composer and a changed value. Every field is final
 * and set once in the constructor, so each invoke replays identical arguments. invoke builds fresh
 * masks from the stored ints and forwards everything to the renderer, with the composer and masks
 * after the eleven values.
 */
package app.compose.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Same pattern as ComposeInvokeLambda, with 11 captured values that are passed in order to
 * the renderer.
 */
public final class ComposeInvokeAltLambda implements Function2 {
    public final ComposableLambda renderer;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    public final Object captured6;
    public final Object captured7;
    public final Object captured8;
    public final Object captured9;
    public final Object captured10;
    public final Object captured11;
    /**
     * Mask from the original call. invoke runs it through updateChangedFlags and then sets its
     * lowest bit.
     */
    public final int changed;
    /**
     * Passed through updateChangedFlags without the extra bit, and sent as the renderer's last
     * argument.
     */
    public final int defaultFlags;

    public ComposeInvokeAltLambda(ComposableLambda renderer, Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, Object captured8, Object captured9, Object captured10, Object captured11, int changed, int defaultFlags) {
        this.renderer = renderer;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured5 = captured5;
        this.captured6 = captured6;
        this.captured7 = captured7;
        this.captured8 = captured8;
        this.captured9 = captured9;
        this.captured10 = captured10;
        this.captured11 = captured11;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The unboxed changedArg is discarded, but a null or non-Integer value still throws. Example:
     * if updateChangedFlags(changed) returned 6, the renderer would receive 7.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedValue = RecomposeScopeImplKt.updateChangedFlags(changed) | 1;
        int defaults = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
        renderer.invoke(this.captured1, captured2, captured3, captured4, captured5, captured6, captured7, captured8, captured9, captured10, captured11, composer, changedValue, defaults);
        return Unit.INSTANCE;
    }
}
