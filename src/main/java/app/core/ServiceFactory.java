/*
 * Function0 whose invoke returns one of a fixed set of values, picked by the index given at
 * construction. Index 0 builds a new H_2 around a new G_2 on each call, and indices 1 to 5 read a
 * static field b of the named class. Indices 6 and 7 yield null, and 8 and 9 return shared data
 * objects from Config. The remaining indices forward to static helpers of UI screen, scaffold and
 * fragment classes.
 */
package app.core;

import I0.I_2;

import kotlin.jvm.functions.Function0;

import r9.o_2;
import r9.r_2;
import r9.v;
import r9.y_2;

import u9.G_2;
import u9.H_2;

import uk.co.lorvinix.android.data.database.Config;
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenSideEffectsKt;
import uk.co.lorvinix.android.ui.add_system.AddSystemParentFragment;
import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemScreenKt;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreenKt;
import uk.co.lorvinix.android.ui.compose.scaffolds.ComposableSingletons$SearchableTabScaffoldKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListFragment;

public final class ServiceFactory implements Function0 {

    /**
     * Chooses the branch taken in invoke; it is final, so one instance always returns from the
     * same case.
     */
    public final int i;

    public ServiceFactory(int i) {
        this.i = i;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 28 each have their own case; anything else, including 29 and negative
        // numbers, falls to the default branch.
        switch (this.i) {
            case 0:
                // This is the only case with a constructor call in this switch, so each invoke
                // yields a fresh H_2 wrapping a fresh G_2.
                return new H_2(new G_2());
            case 1:
                // Cases 1 to 5 return whatever the static field b of the named class holds at the
                // moment of the call.
                return y_2.b;
            case 2:
                return r_2.b;
            case 3:
                return o_2.b;
            case 4:
                return v.b;
            case 5:
                return r9.f.b;
            case 6:
                return null;
            case 7: {
                // Only reads the field (initialising its class); the result is null.
                I_2 value = u0.g_2.a;
                return null;
            }
            // Cases 8 and 9 hand back Config's shared data, for the user and for the app
            // respectively.
            case 8:
                return Config.getSharedDataUser();
            case 9:
                return Config.getSharedDataApp();
            // From 10 on, each case calls a static helper and returns its result unchanged.
            case 10:
                return TestDetailScreenKt.rememberFalseState();
            case 11:
                return OverviewScreenSideEffectsKt.createDialogVisibilityState();
            case 12:
                return OverviewScreenSideEffectsKt.createDialogEventState();
            case 13:
                return AddSystemParentFragment.createDialogState();
            case 14:
                return ConfigureSystemScreenKt.createNullableState();
            case 15:
                return WifiParingScreenKt.createDialogState();
            case 16:
                return SystemActivationScreenKt.createDialogEventState();
            case 17:
                return SystemActivationScreenKt.createBooleanState();
            case 18:
                return SystemSearchScreenKt.createNullState();
            case 19:
                return ComposableSingletons$SearchableTabScaffoldKt.noOpUnitActionTitled();
            case 20:
                return ComposableSingletons$SearchableTabScaffoldKt.noOpUnitActionSingle();
            case 21:
                return CertificateSettingsScreenKt.createDialogState();
            case 22:
                return DirectConnectionScreenKt.emptyUnitAction();
            case 23:
                return DirectConnectionScreenKt.createEventState();
            case 24:
                return BaseSettingsStartScreenKt.noOp();
            case 25:
                return DocumentListFragment.createSheetFlag();
            case 26:
                return DocumentListFragment.createPictureFlag();
            case 27:
                return DocumentListFragment.createPickPictureFlag();
            case 28:
                return DocumentListFragment.createPickFileFlag();
            // Any index not matched above, such as 29, returns the video flag from
            // DocumentListFragment.
            default:
                return DocumentListFragment.createVideoFlag();
        }
    }
}
