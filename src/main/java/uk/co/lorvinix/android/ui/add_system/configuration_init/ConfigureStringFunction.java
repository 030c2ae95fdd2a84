/*
 * Routes a String result from a dialog to one of two configure-screen handlers, each also given
 * the stored view model and n0_2 state. Selector 0 goes to the certificate-dialog handler, and any
 * other selector goes to the connection-dialog handler.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init;

import I0.n0_2;

import kotlin.jvm.functions.Function1;

public final class ConfigureStringFunction implements Function1 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final ConfigureSystemViewModel viewModel;
    public final n0_2 state;

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                // The string is passed through unchanged; a non-String argument fails the cast
                // before any handler runs.
                String ip = (String) value;
                return ConfigureSystemScreenKt.handleCertificateDialogButton(viewModel, state, ip);
            default:
                String input = (String) value;
                return ConfigureSystemScreenKt.handleConnectionDialogButton(viewModel, state, input);
        }
    }

    public ConfigureStringFunction(ConfigureSystemViewModel viewModel, n0_2 state, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.state = state;
    }
}
