/*
 * Holds an enabled flag and an elevation and, given a q_2, a p_2 and an int flag, passes all five
 * values to ModifiersKt.composeDefaultPlaceholder.
 */
package uk.co.lorvinix.android.ui.compose;

import I0.p_2;

import V0.q_2;

import kotlin.jvm.functions.Function3;

public final class ElevatedModifierFactory implements Function3 {

    public final boolean enabled;

    public final float elevation;

    public ElevatedModifierFactory(float f, boolean z) {
        this.enabled = z;
        this.elevation = f;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        q_2 modifier = (q_2) obj;
        p_2 composer = (p_2) obj2;
        // Unboxing assumes a non-null Integer; a null third argument throws NullPointerException.
        int changed = ((Integer) obj3).intValue();
        float f = this.elevation;
        return ModifiersKt.composeDefaultPlaceholder(this.enabled, f, modifier, composer, changed);
    }
}
