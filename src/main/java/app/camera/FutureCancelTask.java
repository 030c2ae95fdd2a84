/*
 * Runs one action on a stored SurfaceSession: variant 0 calls finish on the session, and every
 * other variant calls cancel on the session's future, passing true.
 */
package app.camera;

import surface.SurfaceSession;

public final class FutureCancelTask implements Runnable {
    public final int variant;
    public final SurfaceSession target;

    public FutureCancelTask(SurfaceSession session, int variant) {
        this.variant = variant;
        this.target = session;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                target.finish();
                return;

            default:
                target.future.cancel(true);
        }
    }
}
