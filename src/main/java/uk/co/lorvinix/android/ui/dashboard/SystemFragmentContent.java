/*
 * Dispatches a two-argument call to one of seven static SystemFragment methods chosen by kind.
 * Kinds 0, 1 and 3 to 6 read the arguments as a p_2 and an Integer change flag. Kind 2 reads them
 * as a String key and a Bundle. So one class serves both composable content and a fragment result
 * callback.
 */
package uk.co.lorvinix.android.ui.dashboard;

import I0.p_2;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

public final class SystemFragmentContent implements Function2 {

    // Selects the composable content; 2 is the fragment result listener.
    public final int kind;

    public final SystemFragment fragment;

    public SystemFragmentContent(SystemFragment systemFragment, int i) {
        this.kind = i;
        this.fragment = systemFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        SystemFragment systemFragment = this.fragment;
        switch (i) {
            case 0:
                // In the drawing branches the Integer is unboxed, so a null second argument throws
                // NullPointerException.
                return SystemFragment.renderToolbar(systemFragment, (p_2) obj, ((Integer) obj2).intValue());
            case 1:
                return SystemFragment.renderStatusCard(systemFragment, (p_2) obj, ((Integer) obj2).intValue());
            case 2:
                // The second argument is a Bundle and is not unboxed. A kind 2 instance handed a
                // p_2 would fail at the String cast.
                return SystemFragment.onFragmentResult(systemFragment, (String) obj, (Bundle) obj2);
            case 3:
                return SystemFragment.renderInfoList(systemFragment, (p_2) obj, ((Integer) obj2).intValue());
            case 4:
                return SystemFragment.renderDialog(systemFragment, (p_2) obj, ((Integer) obj2).intValue());
            case 5:
                return SystemFragment.renderEmptyState(systemFragment, (p_2) obj, ((Integer) obj2).intValue());
            // Kind 6, and any other unlisted value, draws the full screen.
            default:
                return SystemFragment.renderScreen(systemFragment, (p_2) obj, ((Integer) obj2).intValue());
        }
    }
}
