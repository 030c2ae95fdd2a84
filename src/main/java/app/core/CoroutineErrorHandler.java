/*
 * Coroutine context element registered under the key x_2.c. When U receives an uncaught throwable
 * together with its coroutine context, it writes that throwable at SEVERE level to the
 * java.util.logging logger named after this class.
 */
package app.core;

import b9.x_2;
import b9.y_2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.core.i_2;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements y_2 {

    public final i_2 delegate;

    public CoroutineErrorHandler(i_2 delegate) {
        super(x_2.c);
        this.delegate = delegate;
    }

    @Override
    public final void U(Throwable throwable, CoroutineContext coroutineContext) {
        // The throwable is logged; the getClass call only throws if delegate is null.
        delegate.getClass();
        Logger.getLogger(CoroutineErrorHandler.class.getName()).log(Level.SEVERE, "Uncaught coroutine exception", throwable);
    }
}
