/*
 * Defers one boolean-driven builder call until invoked: selector 0 passes the stored flag to the
 * configure screen's animation-spec builder, and every other selector passes it to the Wi-Fi
 * pairing screen's location-permission-state builder.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt;

public final class ConfigureBooleanFunction implements Function0 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final boolean enabled;

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ConfigureSystemScreenKt.createAnimationSpec(enabled);
            default:
                return WifiParingScreenKt.createLocationPermissionState(enabled);
        }
    }

    public ConfigureBooleanFunction(int selector, boolean enabled) {
        this.selector = selector;
        this.enabled = enabled;
    }
}
