/*
 * Packs thirteen content functions into one three-argument function and picks the target by kind.
 * The three captured objects are cast in each case to the types that target needs. The invoke
 * arguments are passed on as a receiver scope, a p_2 value and an Integer. Kinds 0 to 11 pass
 * first, second and third in that order. The default branch passes first, third, then second, and
 * the three-argument constructor sets that layout. A wrong type in any slot shows up as
 * ClassCastException only when invoke runs, not when the object is built.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import I0.p1_2;
import I0.p_2;

import V.z_2;

import android.content.Context;

import b9.C_2;

import ui.layout.P_2;
import ui.layout.i0_2;
import ui.layout.j0_2;
import ui.layout.q_2;

import j5.s_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenKt;
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewViewModel;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiPairingViewModel;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.compose.scaffolds.SearchableTabScaffoldKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartViewModel;
import uk.co.lorvinix.android.ui.shared.swipe.SwipeActionComponentKt;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsGridKt;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsUiState;
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartSelectionKt;

public final class MultiScreenFunction implements Function3 {
    /**
     * Values 0 to 11 each name one case; every other value, including the 12 set by the
     * three-argument constructor, reaches chartSelectionContent.
     */
    public final int kind;
    /**
     * The slots are typed Object because each kind needs different types in them; the casts in
     * invoke are the only record of what each slot must hold.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiScreenFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (kind) {
            case 0:
                // Kind 0 passes a TestDetailScreenPageState with a Function2 and a Function1,
                // using the lazy a_2 receiver as scope.
                return TestDetailScreenKt.pageStateListItem((TestDetailScreenPageState) first, (Function2) second, (Function1) third,
                        (androidx.compose.foundation.lazy.a_2) scope, (p_2) composer, (Integer) changed);
            case 1:
                // Kind 1 expects j0_2, ConfigurationReviewViewModel and p1_2 in the slots, with a
                // z_2 scope.
                return ConfigurationReviewScreenKt.configurationReviewContent((j0_2) first, (ConfigurationReviewViewModel) second, (p1_2) third, (z_2) scope,
                        (p_2) composer, (Integer) changed);
            case 2:
                // Kind 2 orders its slots differently from kinds 4 to 9: p1_2 first, the view
                // model second and MainAppState third.
                return WifiParingScreenKt.wifiPairingContent((p1_2) first, (WifiPairingViewModel) second, (MainAppState) third, (i0_2) scope, (p_2) composer,
                        (Integer) changed);
            case 3:
                // Kind 3 expects a List, an s_2 and a Function4, with an i0_2 scope.
                return SearchableTabScaffoldKt.searchableTabContent((List) first, (s_2) second, (Function4) third, (i0_2) scope, (p_2) composer, (Integer) changed);
            case 4:
                // Kinds 4 to 9 share one shape: MainAppState first, the screen's view model
                // second, a p1_2 third and an i0_2 scope. Only the target function and the view
                // model type change between them.
                return CertificateSettingsScreenKt.certificateSettingsContent((MainAppState) first, (CertificateSettingsViewModel) second, (p1_2) third,
                        (i0_2) scope, (p_2) composer, (Integer) changed);
            case 5:
                return DateTimeScreenKt.dateTimeContent((MainAppState) first, (DateTimeViewModel) second, (p1_2) third, (i0_2) scope, (p_2) composer,
                        (Integer) changed);
            case 6:
                return DeviceInfoScreenKt.deviceInfoContent((MainAppState) first, (DeviceInfoViewModel) second, (p1_2) third, (i0_2) scope, (p_2) composer,
                        (Integer) changed);
            case 7:
                return NetworkSettingsScreenKt.networkSettingsContent((MainAppState) first, (NetworkSettingsViewModel) second, (p1_2) third, (i0_2) scope,
                        (p_2) composer, (Integer) changed);
            case 8:
                return NetworkSettingsOverviewScreenKt.networkSettingsOverviewContent((MainAppState) first, (NetworkSettingsOverviewViewModel) second,
                        (p1_2) third, (i0_2) scope, (p_2) composer, (Integer) changed);
            case 9:
                return BaseSettingsStartScreenKt.baseSettingsStartContent((MainAppState) first, (BaseSettingsStartViewModel) second, (p1_2) third, (i0_2) scope,
                        (p_2) composer, (Integer) changed);
            case 10:
                // Kind 10 takes C_2, a0.s_2 and a Function0, with the scope cast to q_2.
                return SwipeActionComponentKt.swipeActionContent((C_2) first, (a0.s_2) second, (Function0) third, (q_2) scope, (p_2) composer, (Integer) changed);
            case 11:
                // Kind 11 takes e9.i_2, StatisticsUiState and a Function1, with a j0.f scope.
                return StatisticsGridKt.statisticsGridContent((e9.i_2) first, (StatisticsUiState) second, (Function1) third, (j0.f) scope, (p_2) composer,
                        (Integer) changed);
            default:
                // third is read before second here, which matches the three-argument constructor:
                // it stores the Context in second and the Function1 in third. A four-argument
                // instance with a kind above 11 must put the same types in those slots.
                return ChartSelectionKt.chartSelectionContent((List) first, (Function1) third, (Context) second, (P_2) scope, (p_2) composer, (Integer) changed);
        }
    }

    /**
     * Builds the chart selection variant with kind fixed at 12, so invoke always takes the default
     * branch; the Context goes in second and the callback in third.
     */
    public MultiScreenFunction(List first, Function1 third, Context second) {
        kind = 12;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
