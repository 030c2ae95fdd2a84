/*
 * Captures a composable lambda, seventeen values and two changed-flag words, so that the call can
 * be replayed as a plain Function2 taking a composer and an int. invoke casts the composer,
 * discards the int, rebuilds both flag words and forwards everything in captured order. The values
 * are final and every replay reuses them.
 */
package app.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes seventeen captured arguments, the composer and the updated changed flags on to the content lambda.
 */
public final class SeventeenArgForwarder implements Function2 {
    public final ComposableLambda target;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;
    public final Object arg10;
    public final Object arg11;
    public final Object arg12;
    public final Object arg13;
    public final Object arg14;
    public final Object arg15;
    public final Object arg16;
    /**
     * First changed word. It receives the force bit on replay.
     */
    public final int flags;
    /**
     * Second changed word. It is rebuilt on replay but not forced.
     */
    public final int flags2;

    public SeventeenArgForwarder(ComposableLambda target, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, int flags, int flags2) {
        this.target = target;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
        this.arg15 = arg15;
        this.arg16 = arg16;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Setting bit 0 after updateChangedFlags marks the call as forced. For example, a rebuilt
        // 8 becomes 9.
        int b = 1 | RecomposeScopeImplKt.updateChangedFlags(this.flags);
        // The second word only passes through updateChangedFlags, so its bit 0 stays as that call
        // returns it.
        int bb = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        // The seventeen values come first, then the composer, then the forced first word and the
        // plain second word. A swap here compiles, because every slot is Object.
        target.invoke(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, composer, b, bb);
        return Unit.INSTANCE;
    }
}
