/*
 * Adapts one wrapped zero-argument callback into a Function0 whose behavior is picked by an
 * integer case code fixed at construction. Each invoke call switches on that code. Most codes hand
 * the callback to a helper defined alongside a particular screen and return that helper's result.
 * Code 3 runs the callback directly, and code 4 runs it expecting a list. Codes outside 0 to 27,
 * negatives included, fall to the default helper.
 */
package ui.lambdas;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenSideEffectsKt;
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.ScanScreenKt;
import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemScreenKt;
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenKt;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt;
import uk.co.lorvinix.android.ui.add_system.select_system.SelectSystemKt;
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.WifiPermissionInfoKt;
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeScreenKt;
import uk.co.lorvinix.android.ui.dashboard.SystemFragment;
import uk.co.lorvinix.android.ui.dashboard.SystemFragmentKt;
import uk.co.lorvinix.android.ui.setting.base_settings.GenericSettingListItemKt;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.BottomSheetActionItemKt;
import uk.co.lorvinix.android.ui.shared.BasicInfoScreenKt;
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogKt;

public final class ComposeFunction0 implements Function0 {

    /**
     * Case code chosen by the creator; it never changes, so a given instance always takes the same
     * branch.
     */
    public final int erasure;
    /**
     * The callback that every branch receives; no branch checks it for null.
     */
    public final Function0 _func;

    /**
     * The callback comes first and the case code second, the reverse of the field order.
     */
    public ComposeFunction0(Function0 func, int _case) {
        erasure = _case;
        _func = func;
    }

    @Override
    public Object invoke() {
        // A new code needs its own case label, because any unlisted code runs the default branch
        // instead of failing.
        switch (erasure) {
            case 0:
                return SelectSystemKt.invokeNavClick(_func);
            case 1:
                return SelectSystemKt.invokeActionClick(_func);
            case 2:
                return ComposeDialogKt.invokeCancelCallback(_func);
            case 3:
                // Function0 must return a value, so the callback's own result is dropped and Unit
                // is returned instead.
                _func.invoke();
                return Unit.INSTANCE;
            case 4:
                Function0 _fun = _func;
                try {
                    // Lets the compiler accept the checked exception thrown from the Kotlin lambda.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // The cast checks only the type: a non-list result throws ClassCastException
                    // here, while a null result passes through as null.
                    return (List)
                            _fun.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Only an unverified TLS peer is turned into an empty list; any other
                    // exception thrown by the callback still reaches the caller.
                    return CollectionsKt.emptyList();
                }
            case 5:
               return OverviewScreenSideEffectsKt.invokeCallback(_func);
            case 6:
               return ScanScreenKt.runNavClick(_func);
            case 7:
               return ScanScreenKt.runActionClick(_func);
            case 8:
               return ConfigureSystemScreenKt.invokeNavigationCallback(_func);
            case 9:
                return ConfigureSystemScreenKt.invokeActionCallback(_func);
            case 10:
                return ConfigurationReviewScreenKt.onNavigationClick(_func);
            case 11:
                return WifiParingScreenKt.invokeExit(_func);
            case 12:
                return SystemActivationScreenKt.invokeAction(_func);
            case 13:
               return SystemActivationScreenKt.invokeBackAction(_func);
            case 14:
                return SystemSearchScreenKt.invokeNavigationCallback(_func);
            case 15:
                return SystemSearchScreenKt.invokeActionCallback(_func);
            case 16:
                return WifiPermissionInfoKt.invokeButtonAction(_func);
            case 17:
                return BoilerModeScreenKt.invokeCallback(_func);
            case 18:
                return BoilerModeScreenKt.invokeFunction(_func);
            case 19:
                // Cases 19 and 20 call static methods on the SystemFragment class itself, while 21
                // and 22 use the file-level helpers in SystemFragmentKt.
                return SystemFragment.invokeDashboardAction(_func);
            case 20:
                return SystemFragment.invokeDashboardCallback(_func);
            case 21:
                return SystemFragmentKt.runRefreshCallback(_func);
            case 22:
                return SystemFragmentKt.runActionCallback(_func);
            case 23:
                return GenericSettingListItemKt.invokeOnClick(_func);
            case 24:
                return DirectConnectionScreenKt.onActionButtonInvoke(_func);
            case 25:
                return DirectConnectionScreenKt.onNavButtonInvoke(_func);
            case 26:
                return BaseSettingsStartScreenKt.invokeNavigateBack(_func);
            case 27:
                return BottomSheetActionItemKt.invokeOnClick(_func);
            default:
                return BasicInfoScreenKt.invokeNavCallback(_func);
        }
    }
}
