/*
 * Builds the toolbar factory callback for one of four settings screens (certificates, date and
 * time, device info or the network overview), selected by the constructor's mode. Each mode passes
 * the captured Context and MainAppState, plus the Context given to invoke, to that screen's
 * createToolbar or createMainToolbar function and returns the result.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.certificates;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewScreenKt;

public final class CertificateSettingsFunction1 implements Function1 {
    // Selects which screen's toolbar factory invoke() forwards to.
    public final int mode;
    /**
     * The Context captured when the callback is made; invoke also receives a Context and forwards
     * both, and the two need not be the same object.
     */
    public final Context context;
    public final MainAppState state;

    public CertificateSettingsFunction1(Context context, MainAppState state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                Context screenContext = this.context;
                MainAppState appState = this.state;
                // The argument must be a Context; anything else throws ClassCastException here.
                Context it = (Context) value;
                return CertificateSettingsScreenKt.createToolbar(screenContext, appState, it);
            case 1:
                screenContext = this.context;
                appState = this.state;
                it = (Context) value;
                return DateTimeScreenKt.createToolbar(screenContext, appState, it);
            case 2:
                screenContext = this.context;
                appState = this.state;
                it = (Context) value;
                return DeviceInfoScreenKt.createToolbar(screenContext, appState, it);
            // Mode 3 and every other unmatched value use the network overview's createMainToolbar.
            default:
                screenContext = this.context;
                appState = this.state;
                it = (Context) value;
                return NetworkSettingsOverviewScreenKt.createMainToolbar(screenContext, appState, it);
        }
    }
}
