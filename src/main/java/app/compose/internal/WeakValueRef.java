/*
 * Holds its value only weakly, so garbage collection can reclaim it.
 */
package app.compose.internal;

import java.lang.ref.WeakReference;

public final class WeakValueRef extends WeakReference {
    public WeakValueRef(Object value) {
        super(value);
    }
}
