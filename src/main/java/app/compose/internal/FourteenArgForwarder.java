/*
 * Stores a composable lambda with fourteen values and two changed-flag words taken when the call
 * was first made, so the runtime can run that call again through the plain Function2 shape of
 * composer plus int. The object is immutable. Each replay feeds the same captured values back in,
 * and only the composer comes from the caller.
 */
package app.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes fourteen captured arguments, the composer and the updated changed flags on to the content lambda.
 */
public final class FourteenArgForwarder implements Function2 {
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
    /**
     * First changed word. It is rebuilt and gets its low bit set before each replay.
     */
    public final int flags;
    /**
     * Second changed word. It is rebuilt but passed without the low bit, so only the first word
     * marks the call as forced.
     */
    public final int flags2;

    public FourteenArgForwarder(ComposableLambda target, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, int flags, int flags2) {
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
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // updateChangedFlags adapts the saved bits for a recomposition pass. Setting bit 0
        // afterwards makes the target treat the call as forced, so it runs rather than skips.
        int b = 1 | RecomposeScopeImplKt.updateChangedFlags(this.flags);
        int bb = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        // Order must match the target's parameters: the fourteen values, then composer, then the
        // two flag words. The compiler cannot catch a swapped pair because every slot is Object.
        target.invoke(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, composer, b, bb);
        return Unit.INSTANCE;
    }
}
