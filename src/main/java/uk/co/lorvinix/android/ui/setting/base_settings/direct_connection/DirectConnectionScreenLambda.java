/*
 * Wraps three no-argument actions of the direct connection screen in one Function0. The kind picks
 * the action, each action calls one method on the captured view model, and each returns Unit.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.direct_connection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DirectConnectionScreenLambda implements Function0 {
    public final int kind;
    public final DirectConnectionViewModel viewModel;

    public DirectConnectionScreenLambda(DirectConnectionViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.connectDirectly(true);
                return Unit.INSTANCE;

            case 1:
                viewModel.cancelWifiConnection();
                return Unit.INSTANCE;

            // Any kind other than 0 or 1, such as 2, ends up calling reconnectToWifiNetwork.
            default:
                viewModel.reconnectToWifiNetwork();
                return Unit.INSTANCE;
        }
    }
}
