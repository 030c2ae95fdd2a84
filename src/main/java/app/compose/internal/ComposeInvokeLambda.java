/*
 * Lets a composable renderer that takes eighteen arguments be restarted through the two-argument
 * Function2 shape. Those arguments, plus the original changed and default masks, are fixed at
 * construction. The runtime supplies only the composer; the changed value it passes is unboxed and
 * dropped. Both masks are rebuilt from changedFlags and defaultFlags on every call, so repeated
 * invokes forward the same masks.
 */
package app.compose.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds a renderer and 18 captured values, and replays the renderer (its invoke) with them in the same order
 * on every invoke.
 */
public final class ComposeInvokeLambda implements Function2 {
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
    public final Object captured12;
    public final Object captured13;
    public final Object captured14;
    public final Object captured15;
    public final Object captured16;
    public final Object captured17;
    public final Object captured18;
    /**
     * Original changed mask. invoke passes updateChangedFlags of it with bit 0 set, so a value
     * whose result is 4 reaches the renderer as 5.
     */
    public final int changedFlags;
    /**
     * Converted by updateChangedFlags only, with no bit forced, and passed as the renderer's final
     * argument.
     */
    public final int defaultFlags;

    /**
     * Arguments are stored in the order given, and captured1 through captured18 reach the renderer
     * in that same order ahead of the composer.
     */
    public ComposeInvokeLambda(ComposableLambda renderer, Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, Object captured8, Object captured9, Object captured10, Object captured11, Object captured12, Object captured13, Object captured14, Object captured15, Object captured16, Object captured17, Object captured18, int changedFlags, int defaultFlags) {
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
        this.captured12 = captured12;
        this.captured13 = captured13;
        this.captured14 = captured14;
        this.captured15 = captured15;
        this.captured16 = captured16;
        this.captured17 = captured17;
        this.captured18 = captured18;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedArg was only cast and unboxed above, so null or a non-Integer throws there. The
        // mask sent on comes from the stored field alone.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags) | 1;
        int defaults = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
        renderer.invoke(this.captured1, captured2, captured3, captured4, captured5, captured6, captured7, captured8, captured9, captured10, captured11, captured12, captured13, captured14, captured15, captured16, captured17, captured18, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
