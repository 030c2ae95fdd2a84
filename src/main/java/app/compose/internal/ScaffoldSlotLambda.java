/*
 * Replays one composable call with twelve captured values. invoke takes a Composer, recomputes two
 * change-flag words from flags and mask, and forwards everything to the ComposableLambda stored in
 * key.
 */
package app.compose.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ScaffoldSlotLambda implements Function2 {
    public final Object state;

    public final Object sizes;

    public final Object padding;

    public final Object color;

    public final Object shape;

    public final Object elevation;

    public final Object border;

    public final Object tint;

    public final Object label;

    public final Object icon;

    public final Object action;

    public final Object content;

    public final ComposableLambda key;

    public final int flags;

    public final int mask;

    public ScaffoldSlotLambda(ComposableLambda key, Object state, Object sizes, Object padding, Object color,
            Object shape, Object elevation, Object border, Object tint, Object label, Object icon, Object action,
            Object content, int flags, int mask) {
        this.key = key;
        this.state = state;
        this.sizes = sizes;
        this.padding = padding;
        this.color = color;
        this.shape = shape;
        this.elevation = elevation;
        this.border = border;
        this.tint = tint;
        this.label = label;
        this.icon = icon;
        this.action = action;
        this.content = content;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Only the Composer is used from the arguments. The Integer is unboxed, but its value is
        // ignored.
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // flags gets its lowest bit set after updateChangedFlags, while mask only passes through
        // updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1;
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.mask);
        // key receives the captured values in constructor order, then the Composer and both flag
        // words.
        this.key.invoke(this.state, this.sizes, this.padding, this.color, this.shape, this.elevation, this.border,
                this.tint, this.label, this.icon, this.action, this.content, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
