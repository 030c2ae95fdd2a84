/*
 * A CancellationException whose stack trace is a preset array chosen by kind rather than one
 * captured at creation, so creating an instance does not walk the stack.
 */
package app.compose.internal;

import java.util.concurrent.CancellationException;

import traces.DeepStackTraces;
import fallback.FallbackStackTraces;

public abstract class StackTraceCancellation extends CancellationException {
    public final int kind;

    public StackTraceCancellation(String s, int i) {
        // Set before super: Throwable's constructor already calls fillInStackTrace.
        this.kind = i;
        super(s);
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Kinds 0 and 1 each have their own array; every other value uses the fallback array.
        switch (this.kind) {
            case 0:
                setStackTrace(ComposableLambdas.stackTrace);
                return this;
            case 1:
                setStackTrace(DeepStackTraces.stackTrace);
                return this;
            default:
                setStackTrace(FallbackStackTraces.stackTrace);
                return this;
        }
    }
}
