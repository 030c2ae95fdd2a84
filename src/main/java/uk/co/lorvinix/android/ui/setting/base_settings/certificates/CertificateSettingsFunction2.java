/*
 * Provides the composable toolbar content for the same four settings screens as a two-argument
 * callback taking a p_2 and an int. The mode fixed at construction chooses certificates for 0,
 * date and time for 1, device info for 2, or the network overview for any other value. invoke
 * forwards the captured Context and MainAppState ahead of the two arguments. Only the rendering
 * function differs between modes; argument handling is the same in each.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.certificates;

import I0.p_2;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewScreenKt;

public final class CertificateSettingsFunction2 implements Function2 {
    // Selects which screen's toolbar content invoke() forwards to.
    public final int mode;
    public final Context context;
    public final MainAppState state;

    public CertificateSettingsFunction2(Context context, MainAppState state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Declared before the switch; the other locals are declared in case 0 and reused by the
        // later cases, which Java scoping allows because each case assigns them before use.
        int changed;
        switch (mode) {
            case 0:
                Context screenContext = this.context;
                MainAppState appState = this.state;
                p_2 composer = (p_2) first;
                // Unboxes the int, so a null second argument throws NullPointerException before
                // any rendering.
                changed = (int) second;
                return CertificateSettingsScreenKt.renderToolbarContent(screenContext, appState, composer, changed);
            case 1:
                screenContext = this.context;
                appState = this.state;
                composer = (p_2) first;
                changed = (int) second;
                return DateTimeScreenKt.showToolbarContent(screenContext, appState, composer, changed);
            case 2:
                screenContext = this.context;
                appState = this.state;
                composer = (p_2) first;
                changed = (int) second;
                return DeviceInfoScreenKt.renderToolbar(screenContext, appState, composer, changed);
            // Mode 3 and any other value are handled by MainToolbarView.
            default:
                screenContext = this.context;
                appState = this.state;
                composer = (p_2) first;
                changed = (int) second;
                return NetworkSettingsOverviewScreenKt.MainToolbarView(screenContext, appState, composer, changed);
        }
    }
}
