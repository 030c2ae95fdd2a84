/*
 * Serves as either of two bottom sheet selection callbacks for the network settings overview, with
 * kind choosing the NetworkSettingsOverviewScreenKt handler. Both branches cast the argument to
 * BottomSheetActionData and forward it, with the captured view model, action and n0_2 state, to
 * that handler. The handler's result is returned as is.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview;

import I0.n0_2;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class NetworkSettingsOverviewLambda implements Function1 {
    public final int kind;
    public final NetworkSettingsOverviewViewModel viewModel;
    public final BaseSettingsNetworkAction action;
    public final n0_2 state;

    public NetworkSettingsOverviewLambda(NetworkSettingsOverviewViewModel viewModel, BaseSettingsNetworkAction action, n0_2 state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                BottomSheetActionData data = (BottomSheetActionData) value;
                n0_2 state = this.state;
                return NetworkSettingsOverviewScreenKt.onBottomSheetActionSelected(viewModel, action, state, data);
            }

            // Any kind other than 0 goes to the VPN active status handler, so an unexpected kind
            // routes the selection there rather than failing.
            default: {
                BottomSheetActionData data = (BottomSheetActionData) value;
                n0_2 state = this.state;
                return NetworkSettingsOverviewScreenKt.onVpnActiveStatusSelected(viewModel, action, state, data);
            }
        }
    }
}
