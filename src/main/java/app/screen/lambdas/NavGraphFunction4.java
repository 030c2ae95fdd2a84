/*
 * Adapts seven destination-content functions to one Function4 class. Each function needs the app
 * state and a callback in addition to the four arguments supplied at invoke time. The index fixed
 * at construction chooses the function. Each branch casts the arguments to NavArgsMarker,
 * ContentScope and Composer and unboxes an Integer, so the caller must supply them in exactly that
 * order and with those types.
 */
package app.screen.lambdas;

import app.runtime.state.Composer;

import transitions.NavArgsMarker;

import navigation.ContentScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import uk.co.lorvinix.android.ui.actuator_tests.ActuatorTestsNavGraphKt;
import uk.co.lorvinix.android.ui.add_system.SystemConnectNavGraphKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsNavGraphKt;

/**
 * Destination content that takes the app state and a callback; {@link #index} selects the destination.
 */
public final class NavGraphFunction4 implements Function4 {

    public final int index;
    public final MainAppState state;
    /**
     * The callback is passed unchanged to whichever destination is selected. Each destination
     * decides for itself when, or whether, to call it.
     */
    public final Function0 callback;

    /**
     * The parameter order (state, callback, index) differs from the field order. Constructing an
     * instance with swapped arguments would not compile, because the types differ.
     */
    public NavGraphFunction4(MainAppState mainAppState, Function0 function0, int i) {
        this.index = i;
        this.state = mainAppState;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Indexes 0 and 1 map to actuator test destinations, 2 and 3 to system connection
        // destinations, and 4 and above to base settings content.
        switch (this.index) {
            case 0:
                // A wrong argument type throws ClassCastException. A null fourth argument throws
                // NullPointerException when it is unboxed.
                return ActuatorTestsNavGraphKt.startDestination(this.state, this.callback, (NavArgsMarker) obj, (ContentScope) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 1:
                return ActuatorTestsNavGraphKt.overviewDestination(this.state, this.callback, (NavArgsMarker) obj, (ContentScope) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 2:
                return SystemConnectNavGraphKt.systemScanDestination(this.state, this.callback, (NavArgsMarker) obj, (ContentScope) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 3:
                return SystemConnectNavGraphKt.configurationReviewDestination(this.state, this.callback, (NavArgsMarker) obj, (ContentScope) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 4:
                return BaseSettingsNavGraphKt.startContent(this.state, this.callback, (NavArgsMarker) obj, (ContentScope) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 5:
                return BaseSettingsNavGraphKt.configurationReviewContent(this.state, this.callback, (NavArgsMarker) obj, (ContentScope) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            // Any index other than 0 to 5, including a negative one, renders the direct connection
            // content.
            default:
                return BaseSettingsNavGraphKt.directConnectionContent(this.state, this.callback, (NavArgsMarker) obj, (ContentScope) obj2, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
