/*
 * Delivers a String entered in one of six Wi-Fi pairing dialogs to the matching screen handler,
 * passing along the stored view model, success callback and n0_2 input state. The selector fixed
 * at construction picks the dialog. Selector 0 is reconnect, 1 UDP IP, 2 generic UDP, 3 UDP
 * broadcast, 4 certificate, and 5 or any other value certificate retry. Every branch casts the
 * argument to String and passes the three stored values in the same order.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi;

import I0.n0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WifiPairingStringFunction implements Function1 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final WifiPairingViewModel viewModel;
    public final Function0 onSuccess;
    public final n0_2 inputState;

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0: {
                String it = (String) value;
                return WifiParingScreenKt.onWifiReconnectDialogResult(viewModel, onSuccess, inputState, it);
            }
            case 1: {
                String ip = (String) value;
                return WifiParingScreenKt.onUdpIpDialogResult(viewModel, onSuccess, inputState, ip);
            }
            case 2: {
                String ip = (String) value;
                return WifiParingScreenKt.onUdpGenericDialogResult(viewModel, onSuccess, inputState, ip);
            }
            case 3: {
                String ip = (String) value;
                return WifiParingScreenKt.onUdpBroadcastDialogResult(viewModel, onSuccess, inputState, ip);
            }
            case 4: {
                String ip = (String) value;
                return WifiParingScreenKt.onCertificateDialogResult(viewModel, onSuccess, inputState, ip);
            }
            case 5:
            default: {
                String ip = (String) value;
                return WifiParingScreenKt.onCertificateRetryDialogResult(viewModel, onSuccess, inputState, ip);
            }
        }
    }

    /**
     * All four arguments go into final fields, so each dialog needs its own instance with its own
     * selector.
     */
    public WifiPairingStringFunction(WifiPairingViewModel viewModel, Function0 onSuccess, n0_2 inputState, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.onSuccess = onSuccess;
        this.inputState = inputState;
    }
}
