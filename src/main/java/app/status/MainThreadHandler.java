/*
 * Holds one s8.a_2 executor; DEFAULT is a shared instance created with the main looper.
 */
package app.status;

import android.os.Looper;

public final class MainThreadHandler {
    public static final MainThreadHandler DEFAULT = new MainThreadHandler(new s8.a_2(4), Looper.getMainLooper());
    public final s8.a_2 executor;

    public MainThreadHandler(s8.a_2 executor, Looper looper) {
        this.executor = executor;
    }
}
