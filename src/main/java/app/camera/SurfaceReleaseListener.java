/*
 * Tears down one surface when a result arrives, ignoring the result's value: under the session
 * lock it clears the session's listener and executor, then removes the frame listener, releases
 * the texture and the surface, decrements the owner's active-surface count and calls the owner's
 * releaseIfIdle.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import functions.ResultConsumer;

import surface.SurfaceSession;

public final class SurfaceReleaseListener implements ResultConsumer {
    public final FrameProcessor owner;
    public final SurfaceSession session;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseListener(FrameProcessor owner, SurfaceSession session, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.session = session;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object obj) {
        synchronized (session.lock) {
            session.listener = null;
            session.listenerExecutor = null;
        }
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        owner.activeSurfaces--;
        owner.releaseIfIdle();
    }
}
