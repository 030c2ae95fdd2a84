/*
 * Adapts six destination-content functions that need only the app state to one Function4 class.
 * Unlike the callback-taking variant, this one casts all four invoke arguments once, before the
 * switch. A wrong type therefore fails even before a destination is chosen.
 */
package app.screen.lambdas;

import app.runtime.state.Composer;

import transitions.NavArgsMarker;

import navigation.ContentScope;

import kotlin.jvm.functions.Function4;

import uk.co.lorvinix.android.ui.actuator_tests.ActuatorTestsNavGraphKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsNavGraphKt;

/**
 * Destination content that takes only the app state; {@link #index} selects the destination.
 */
public final class NavGraphTestsFunction4 implements Function4 {

    public final int index;
    public final MainAppState state;

    public NavGraphTestsFunction4(MainAppState mainAppState, int i) {
        this.index = i;
        this.state = mainAppState;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {

        // The index is read into a local so the switch works on one value for the whole call.
        int id = this.index;
        final NavArgsMarker item = (NavArgsMarker) obj;
        final ContentScope item2 = (ContentScope) obj2;
        final Composer composer = (Composer) obj3;
        // Unboxing throws NullPointerException when the fourth argument is null.
        int i = ((Integer) obj4).intValue();
        // Index 0 is the only actuator test destination here. Indexes 1 to 4 and the default are
        // all base settings screens.
        switch (id) {
            case 0:
                return ActuatorTestsNavGraphKt.detailDestination(this.state, item, item2, composer, i);
            case 1:
                return BaseSettingsNavGraphKt.lanNetworkSettingsContent(this.state, item, item2, composer, i);
            case 2:
                return BaseSettingsNavGraphKt.wifiNetworkSettingsContent(this.state, item, item2, composer, i);
            case 3:
                return BaseSettingsNavGraphKt.certificateSettingsContent(this.state, item, item2, composer, i);
            case 4:
                return BaseSettingsNavGraphKt.deviceInfoContent(this.state, item, item2, composer, i);
            // Index 5 and every other unmatched value, including a negative one, render the date
            // and time settings content.
            default:
                return BaseSettingsNavGraphKt.dateTimeContent(this.state, item, item2, composer, i);
        }
    }
}
