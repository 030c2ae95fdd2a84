/*
 * Pairs an atomic reference that starts empty with a SessionHandler obtained from
 * SessionHandlerFactory when the object is built.
 */
package app.animation.flows;

import java.util.concurrent.atomic.AtomicReference;

import sync.SessionHandler;
import sync.SessionHandlerFactory;

public final class PendingJob {

    public final AtomicReference<Object> pending;
    public final SessionHandler job;

    public PendingJob() {
        this.pending = new AtomicReference<Object>(null);
        this.job = SessionHandlerFactory.create();
    }
}
