/*
 * Packs two ints and a target into a Function2. Given a p_2 and an Integer flag, it draws one of
 * three DirectConnectionInfoFragment contents or the LevelsPageScreenKt empty state. The target
 * holds the fragment for kinds 0 to 2 and a q_2 modifier for kind 3 or above, which is why it is
 * typed Object and cast in each branch.
 */
package uk.co.lorvinix.android.ui.dashboard;

import I0.p_2;

import V0.q_2;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.levels.LevelsPageScreenKt;

public final class DirectConnectionInfoContent implements Function2 {

    // 0-2: fragment content, 3: levels page empty state.
    public final int kind;

    public final int primaryValue;

    public final int secondaryValue;

    /**
     * Cast to DirectConnectionInfoFragment in branches 0 to 2 and to q_2 in the default branch.
     */
    public final Object target;

    /**
     * The caller supplies kind, which should be 0 to 2 here. Any larger value reaches the default
     * branch and casts the fragment to q_2, throwing ClassCastException.
     */
    public DirectConnectionInfoContent(int i, int i2, DirectConnectionInfoFragment directConnectionInfoFragment, int i3) {
        this.kind = i3;
        this.primaryValue = i;
        this.secondaryValue = i2;
        this.target = directConnectionInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // All three fragment branches share this argument order: the two ints, then the
                // fragment, the p_2 and the unboxed flag.
                return DirectConnectionInfoFragment.themeContent(this.primaryValue, this.secondaryValue, (DirectConnectionInfoFragment) this.target, (p_2) obj, ((Integer) obj2).intValue());
            case 1:
                return DirectConnectionInfoFragment.layoutContent(this.primaryValue, this.secondaryValue, (DirectConnectionInfoFragment) this.target, (p_2) obj, ((Integer) obj2).intValue());
            case 2:
                return DirectConnectionInfoFragment.systemInfoContent(this.primaryValue, this.secondaryValue, (DirectConnectionInfoFragment) this.target, (p_2) obj, ((Integer) obj2).intValue());
            default:
                // Here the target comes before the two ints, unlike the fragment branches.
                return LevelsPageScreenKt.emptyStateContent((q_2) this.target, this.primaryValue, this.secondaryValue, (p_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes kind at 3, so the stored modifier is read only by the empty-state branch.
     */
    public DirectConnectionInfoContent(q_2 modifier, int primaryValue, int secondaryValue) {
        this.kind = 3;
        this.target = modifier;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }
}
