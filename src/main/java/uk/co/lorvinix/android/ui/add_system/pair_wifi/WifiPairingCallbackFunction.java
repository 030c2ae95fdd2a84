/*
 * Turns activity results into Wi-Fi pairing view model calls through one Function1 class. Selector
 * 0 takes an ActivityResult and passes it to the settings-result handler. Selector 1 and any other
 * value take a Map of permission results, sent to the location handler for 1 and the
 * nearby-devices handler otherwise.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi;

import androidx.activity.result.ActivityResult;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class WifiPairingCallbackFunction implements Function1 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final WifiPairingViewModel viewModel;

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0: {
                ActivityResult result = (ActivityResult) value;
                return WifiParingScreenKt.onSettingsResult(viewModel, result);
            }
            case 1: {
                // The raw Map is passed on as it is; its key and value types are not checked here.
                Map perms = (Map) value;
                return WifiParingScreenKt.onLocationPermissionsResult(viewModel, perms);
            }
            default: {
                Map perms = (Map) value;
                return WifiParingScreenKt.onNearbyPermissionsResult(viewModel, perms);
            }
        }
    }

    public WifiPairingCallbackFunction(WifiPairingViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }
}
