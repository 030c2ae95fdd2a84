package app.compose.internal;

import android.os.Looper;

/**
 * The main thread's id is read once, when the class loads.
 */
public abstract class MainThreadHolder {
    public static final long mainThreadId;

    static {
        // Stays -1 when the main looper is not available.
        long id = -1L;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
        }
        mainThreadId = id;
    }
}
