/*
 * Four-argument destination content callback that captures the app's MainAppState and two
 * no-argument callbacks. On invoke it forwards them, with the content scope, entry, composer and
 * Integer it receives, to one of seven destination functions picked by classId. Ids 0 to 5 map to
 * startDestination, systemConnectDestination, devicesDestination, administrationUsersDestination,
 * administrationSystemOverviewDestination and energyManagerNodestairsSetting in
 * SystemConnectNavGraphKt. Any other id maps to networkUpdateFinishedContent in
 * BaseSettingsNavGraphKt. Every branch takes the same parameters in the same order, so the
 * branches differ only in the target.
 */
package uk.co.lorvinix.android.ui.add_system;

import I0.p_2;

import V.j_2;

import b3.q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsNavGraphKt;

public final /* synthetic */ class SystemConnectNavLambda implements Function4 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    /**
     * The shared navigation state, passed unchanged to whichever destination runs.
     */
    public final /* synthetic */ MainAppState $state;
    /**
     * $fragment and $onFragmentChange keep their positions in every call, so swapping them in the
     * constructor would swap them in all seven targets.
     */
    public final /* synthetic */ Function0 $fragment;
    public final /* synthetic */ Function0 $onFragmentChange;

    public /* synthetic */ SystemConnectNavLambda(MainAppState mainAppState, Function0 function0, Function0 function02, int i) {
        this.classId = i;
        this.$state = mainAppState;
        this.$fragment = function0;
        this.$onFragmentChange = function02;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each case casts the four arguments afresh. obj4 is unboxed, so a null value throws
        // NullPointerException before the target is called.
        switch (this.classId) {
            case 0:
                {
                    j_2 contentScope = (j_2) obj;
                    q_2 entry = (q_2) obj2;
                    p_2 composer = (p_2) obj3;
                    int intValue = (Integer) obj4;
                    return SystemConnectNavGraphKt.startDestination(this.$state, this.$fragment, this.$onFragmentChange, contentScope, entry, composer, intValue);
                }
            case 1:
                {
                    j_2 contentScope = (j_2) obj;
                    q_2 entry = (q_2) obj2;
                    p_2 composer = (p_2) obj3;
                    int intValue = (Integer) obj4;
                    return SystemConnectNavGraphKt.systemConnectDestination(this.$state, this.$fragment, this.$onFragmentChange, contentScope, entry, composer, intValue);
                }
            case 2:
                {
                    j_2 contentScope = (j_2) obj;
                    q_2 entry = (q_2) obj2;
                    p_2 composer = (p_2) obj3;
                    int intValue = (Integer) obj4;
                    return SystemConnectNavGraphKt.devicesDestination(this.$state, this.$fragment, this.$onFragmentChange, contentScope, entry, composer, intValue);
                }
            case 3:
                {
                    j_2 contentScope = (j_2) obj;
                    q_2 entry = (q_2) obj2;
                    p_2 composer = (p_2) obj3;
                    int intValue = (Integer) obj4;
                    return SystemConnectNavGraphKt.administrationUsersDestination(this.$state, this.$fragment, this.$onFragmentChange, contentScope, entry, composer, intValue);
                }
            case 4:
                {
                    j_2 contentScope = (j_2) obj;
                    q_2 entry = (q_2) obj2;
                    p_2 composer = (p_2) obj3;
                    int intValue = (Integer) obj4;
                    return SystemConnectNavGraphKt.administrationSystemOverviewDestination(this.$state, this.$fragment, this.$onFragmentChange, contentScope, entry, composer, intValue);
                }
            case 5:
                {
                    j_2 contentScope = (j_2) obj;
                    q_2 entry = (q_2) obj2;
                    p_2 composer = (p_2) obj3;
                    int intValue = (Integer) obj4;
                    return SystemConnectNavGraphKt.energyManagerNodestairsSetting(this.$state, this.$fragment, this.$onFragmentChange, contentScope, entry, composer, intValue);
                }
            // Every id outside 0 to 5 reaches the base settings graph's content. A new system
            // connect destination therefore needs its own case, or it will render
            // networkUpdateFinishedContent.
            default:
                {
                    j_2 contentScope = (j_2) obj;
                    q_2 entry = (q_2) obj2;
                    p_2 composer = (p_2) obj3;
                    int intValue = (Integer) obj4;
                    return BaseSettingsNavGraphKt.networkUpdateFinishedContent(this.$state, this.$fragment, this.$onFragmentChange, contentScope, entry, composer, intValue);
                }
        }
    }
}
