/*
 * Keeps a composable lambda, nine captured values and one changed-flag word, so the runtime can
 * replay the call later through a two-argument Function2. Only the composer comes from the caller
 * at replay time, and the incoming int is discarded.
 */
package app.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes nine captured arguments, the composer and the updated changed flags on to the content lambda.
 */
public final class NineArgForwarder implements Function2 {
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
    /**
     * A single changed word is enough here, so the target gets one flag argument after the
     * composer.
     */
    public final int flags;

    public NineArgForwarder(ComposableLambda target, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, int flags) {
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
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Saved bits are adapted for recomposition, and then bit 0 is set to force the target to
        // run rather than skip. For example, a rebuilt value of 4 becomes 5.
        int b = 1 | RecomposeScopeImplKt.updateChangedFlags(this.flags);
        // All slots are Object, so a reordered argument compiles but reaches the wrong parameter.
        target.invoke(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, composer, b);
        return Unit.INSTANCE;
    }
}
