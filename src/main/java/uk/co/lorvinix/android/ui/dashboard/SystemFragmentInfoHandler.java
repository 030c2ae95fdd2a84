/*
 * Forwards updates to the bound SystemFragment. The value is cast to SystemStatusInfo for kind 0
 * and to SystemInfoData for any other kind, then passed to the matching handler.
 */
package uk.co.lorvinix.android.ui.dashboard;

import kotlin.jvm.functions.Function1;

public final class SystemFragmentInfoHandler implements Function1 {

    // 0: status info, otherwise system info data.
    public final int kind;

    public final SystemFragment fragment;

    public SystemFragmentInfoHandler(SystemFragment systemFragment, int i) {
        this.kind = i;
        this.fragment = systemFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SystemFragment systemFragment = this.fragment;
        // A value of the wrong type for this kind throws ClassCastException at the cast, before
        // the fragment sees it.
        switch (i) {
            case 0:
                return SystemFragment.onStatusInfoChanged(systemFragment, (SystemStatusInfo) obj);
            default:
                return SystemFragment.onSystemInfoChanged(systemFragment, (SystemInfoData) obj);
        }
    }
}
