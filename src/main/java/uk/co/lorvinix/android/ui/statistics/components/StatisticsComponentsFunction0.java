/*
 * Zero-argument callback over one MutableState: id 0 passes it to the max-units dismissal in
 * MaxUnitsReachedComposableKt, and any other id to the VPN status dialog dismissal in
 * NetworkSettingsOverviewScreenKt.
 */
package uk.co.lorvinix.android.ui.statistics.components;

import app.runtime.state.MutableState;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewScreenKt;

public final class StatisticsComponentsFunction0 implements Function0 {
    public final int id;
    /**
     * The same instance is handed to the handler on every call.
     */
    public final MutableState state;

    public StatisticsComponentsFunction0(MutableState mutableState, int i) {
        this.id = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MaxUnitsReachedComposableKt.dismissVisible(this.state);
            default:
                return NetworkSettingsOverviewScreenKt.dismissVpnActiveStatusDialog(this.state);
        }
    }
}
