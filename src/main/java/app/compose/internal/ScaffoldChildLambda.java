/*
 * Replays one composable call. The constructor captures a ComposableLambda in owner, fifteen
 * argument values and two change-flag words. When invoke is called with a Composer, it hands all
 * of them back to owner.invoke along with flags recomputed from the captured words.
 */
package app.compose.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ScaffoldChildLambda implements Function2 {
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

    public final ComposableLambda owner;

    public final Object colors;

    public final Object leadingIcon;

    public final Object trailingIcon;

    public final Object supporting;

    /**
     * First change-flag word. invoke passes it through updateChangedFlags and then sets its lowest
     * bit before handing it to owner.
     */
    public final int flags;

    /**
     * Second change-flag word. It goes through updateChangedFlags as is, with no extra bit set.
     */
    public final int mask;

    public ScaffoldChildLambda(ComposableLambda owner, Object state, Object sizes, Object padding, Object color,
            Object shape, Object elevation, Object border, Object tint, Object label, Object icon, Object action,
            Object colors, Object leadingIcon, Object trailingIcon, Object supporting, int flags, int mask) {
        this.owner = owner;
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
        this.colors = colors;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supporting = supporting;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The second argument must be an Integer or the cast throws. Its value is not used,
        // because both flag words come from the captured fields.
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1;
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.mask);
        // owner receives the arguments in the order the constructor took them, followed by the
        // Composer and the two flag words. invoke always returns Unit.
        this.owner.invoke(this.state, this.sizes, this.padding, this.color, this.shape, this.elevation, this.border,
                this.tint, this.label, this.icon, this.action, this.colors, this.leadingIcon, this.trailingIcon,
                this.supporting, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
