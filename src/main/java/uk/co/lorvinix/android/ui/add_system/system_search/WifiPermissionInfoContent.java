/*
 * Stores a text, an enabled flag and a changed value. When invoked as a Function2, it passes them
 * with the p_2 value and the Integer's int to WifiPermissionInfoKt.recomposeInfoText and returns
 * that call's result.
 */
package uk.co.lorvinix.android.ui.add_system.system_search;

import I0.p_2;

import kotlin.jvm.functions.Function2;

public final class WifiPermissionInfoContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final int changed;

    public WifiPermissionInfoContent(boolean enabled, String text, int changed) {
        this.text = text;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return WifiPermissionInfoKt.recomposeInfoText(this.text, this.enabled, this.changed, (p_2) obj, ((Integer) obj2).intValue());
    }
}
