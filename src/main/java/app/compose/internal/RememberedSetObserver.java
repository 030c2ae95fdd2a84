/*
 * Reacts only to abandonment. onRemembered and onForgotten do nothing, while onAbandoned walks the
 * pending buffer, removing each entry's observer from the remembered set before calling that
 * observer's own onAbandoned.
 */
package app.compose.internal;

import collection.Callback;

import app.runtime.state.RememberEntry;
import app.runtime.state.RememberObserver;

import java.util.Set;

public final class RememberedSetObserver implements RememberObserver {
    public final Set remembered;
    public final Callback pending;

    public RememberedSetObserver(Set remembered) {
        this.remembered = remembered;
        // Backed by a 16-slot RememberEntry array; onAbandoned reads only the first pending.size
        // slots.
        this.pending = new Callback(new RememberEntry[16]);
    }

    @Override
    public final void onRemembered() {
    }

    @Override
    public final void onForgotten() {
    }

    @Override
    public final void onAbandoned() {
        Callback pending = this.pending;
        Object[] entries = pending.elements;
        int size = pending.size;
        // Drop each pending observer from the set and let it abandon itself.
        for (int i = 0; i < size; i++) {
            RememberObserver observer = ((RememberEntry) entries[i]).observer;
            this.remembered.remove(observer);
            observer.onAbandoned();
        }
    }
}
