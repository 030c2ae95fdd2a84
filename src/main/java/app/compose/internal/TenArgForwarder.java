/*
 * Keeps a composable lambda, ten captured values and one stored flag word for replay through a
 * two-argument Function2. Unlike the other forwarders, it calls no updateChangedFlags and sends
 * the stored word twice.
 */
package app.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes ten captured arguments, the composer and the flags on to the content lambda.
 */
public final class TenArgForwarder implements Function2 {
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
    /**
     * The only flag state. It feeds both trailing flag arguments of the target call.
     */
    public final int flags;

    public TenArgForwarder(ComposableLambda target, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, int flags) {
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
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int i = this.flags;
        // Only bit 0 is added, with no rebuilding. For example, flags 6 becomes 7 here.
        int c = 1 | i;
        // The target gets the forced value as its first flag argument and the unchanged stored
        // word as its last, so with flags 6 it receives 7 and then 6.
        target.invoke(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, composer, c, i);
        return Unit.INSTANCE;
    }
}
