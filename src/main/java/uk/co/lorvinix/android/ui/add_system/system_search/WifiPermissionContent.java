/*
 * Holds the arguments for one of two calls and replays that call when invoked as a Function2 with
 * a p_2 value and an Integer. The constructor used fixes classId: 0 forwards everything to
 * WifiPermissionInfoKt.recomposeWifiPermissionInfo, and 1 calls g0_2.a with the stored click
 * action, modifier, enabled flag and content. stateOrContent is shared by both paths, and its type
 * depends on classId.
 */
package uk.co.lorvinix.android.ui.add_system.system_search;

import I0.p_2;

import V0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.utils.wifi.WifiPermissionState;

import z0.g0_2;

public final class WifiPermissionContent implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final int changed;
    public final Function0 onClick;
    // a WifiPermissionState for classId 0, the content Function2 otherwise
    public final Object stateOrContent;
    public final boolean enabled;
    public final q_2 modifier;
    public final int defaults;

    /**
     * Sets classId 1, so stateOrContent must hold a Function2 for the cast in invoke.
     */
    public WifiPermissionContent(Function0 onClick, q_2 modifier, boolean enabled, Function2 content, int changed, int defaults) {
        this.classId = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.stateOrContent = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets classId 0 and stores a WifiPermissionState in stateOrContent.
     */
    public WifiPermissionContent(q_2 modifier, WifiPermissionState wifiPermissionState, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.classId = 0;
        this.modifier = modifier;
        this.stateOrContent = wifiPermissionState;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int id = this.classId;
        q_2 modifier = this.modifier;
        switch (id) {
            case 0:
                return WifiPermissionInfoKt.recomposeWifiPermissionInfo(modifier, (WifiPermissionState) this.stateOrContent, this.enabled, this.onClick, this.changed, this.defaults, (p_2) obj, ((Integer) obj2).intValue());
            default:
                p_2 composer = (p_2) obj;
                ((Integer) obj2).getClass();
                int flags = I0.b.v(this.changed | 1);
                g0_2.a(this.onClick, modifier, this.enabled, (Function2) this.stateOrContent, composer, flags, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
