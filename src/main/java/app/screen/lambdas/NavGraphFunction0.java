/*
 * Packs thirteen no-argument navigation actions into one Function0 class. The index chosen at
 * construction picks which action invoke runs. Every action receives the same MainAppState held by
 * the instance, and invoke returns whatever that action returns. The mapping from index to action
 * lives only in the switch, so a caller must pass the index that matches the intended screen.
 */
package app.screen.lambdas;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.actuator_tests.ActuatorTestsNavGraphKt;
import uk.co.lorvinix.android.ui.add_system.SystemConnectNavGraphKt;
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenKt;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanScreenKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsNavGraphKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewScreenKt;

/**
 * Navigation callbacks that take the app state; {@link #index} selects the callback.
 */
public final class NavGraphFunction0 implements Function0 {

    /**
     * Cases 0 to 11 each select one action. Any other value, including a negative one, reaches the
     * default branch.
     */
    public final int index;
    public final MainAppState state;

    /**
     * The constructor takes the state before the index, while the fields are assigned in the
     * reverse order. Callers must keep that argument order.
     */
    public NavGraphFunction0(MainAppState mainAppState, int i) {
        this.index = i;
        this.state = mainAppState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The actions come from several screens: actuator tests (0, 1), adding a system (2 to 5),
        // base settings (6, 7) and individual settings screens (8 to 12 and beyond).
        switch (this.index) {
            case 0:
                return ActuatorTestsNavGraphKt.navigateBack(this.state);
            case 1:
                return ActuatorTestsNavGraphKt.navigateToOverview(this.state);
            case 2:
                return SystemConnectNavGraphKt.navigateToSystemActivate(this.state);
            case 3:
                return ConfigurationReviewScreenKt.navigateToSystemSearch(this.state);
            case 4:
                return WifiParingScreenKt.popBackStack(this.state);
            case 5:
                return SystemScanScreenKt.navigateBack(this.state);
            case 6:
                return BaseSettingsNavGraphKt.popBackStackAction(this.state);
            case 7:
                return BaseSettingsNavGraphKt.completeDirectConnection(this.state);
            case 8:
                return CertificateSettingsScreenKt.navigateBack(this.state);
            case 9:
                return DateTimeScreenKt.navigateBack(this.state);
            case 10:
                return DeviceInfoScreenKt.navigateBack(this.state);
            case 11:
                return NetworkSettingsScreenKt.onNavigateBack(this.state);
            // The network settings overview back action serves index 12 and also every
            // out-of-range index, so a wrong index still navigates instead of failing.
            default:
                return NetworkSettingsOverviewScreenKt.navigateBack(this.state);
        }
    }
}
