/*
 * Packages a mode number, three stored objects and two ints so they can later run as a
 * two-argument function taking a Composer and an Integer. invoke switches on mode, casts arg0,
 * arg1 and arg2 to the types that branch expects, and forwards them with both ints, the composer
 * and the unboxed Integer to one of twenty-one screen or component functions, returning that
 * call's result. Modes 5 and 6 instead build their flag argument from a stored int and return
 * Unit.INSTANCE. The mode must match the stored types, or a cast throws ClassCastException.
 */
package app.ui.composables;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import app.binding.DiffableItem;
import app.compose.internal.ComposeContentLambda;
import app.gesture.SwipeState;
import app.runtime.state.Composer;
import app.runtime.state.ComposerHelper;

import ui.Alignment;
import ui.Modifier;

import items.ItemHost;
import items.ItemState;

import text.holder.LocalizedText;

import layout.LayoutComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfoType;
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailViewModel;
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenEvent;
import uk.co.lorvinix.android.ui.add_system.components.NetworkStateFeedbackKt;
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenKt;
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewViewModel;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiListItemKt;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiListItemState;
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanViewModel;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemListItemKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemListItemState;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.dashboard.SystemFragment;
import uk.co.lorvinix.android.ui.dashboard.SystemStatusInfo;
import uk.co.lorvinix.android.ui.dashboard.elements.SystemStatusInfoComponentKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartViewModel;
import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.BottomSheetKt;
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogKt;
import uk.co.lorvinix.android.ui.shared.dialog.DialogData;
import uk.co.lorvinix.android.ui.shared.swipe.SwipeActionComponentKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.StatisticsCardKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartSelectionKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.StatisticTilesKt;
import uk.co.lorvinix.android.ui.system_overview.SystemUiModel;
import uk.co.lorvinix.android.ui.system_overview.components.LocalSystemListItemKt;
import uk.co.lorvinix.android.utils.NetworkState;

public final class SwitchedScreenLambda implements Function2 {
    /**
     * Fixed at construction; any value outside 0 to 19, negatives included, falls through to the
     * default branch.
     */
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    /**
     * Despite the Modifier parameter of the first constructor, several modes cast arg0 to other
     * types, such as Function0, LifecycleOwner, ItemState or SwipeState, so its content depends
     * entirely on mode.
     */
    public final Object arg0;
    /**
     * paramBits1 and paramBits2 are forwarded unchanged in most modes; mode 5 ORs paramBits1 with
     * 1 and mode 6 ORs paramBits2 with 1 before use.
     */
    public final int paramBits1;
    public final int paramBits2;

    /**
     * Stores modifier in arg0, obj in arg1 and obj2 in arg2, with the mode as the last parameter.
     */
    public SwitchedScreenLambda(Modifier modifier, Object obj, Object obj2, int i, int i2, int i3) {
        this.mode = i3;
        this.arg0 = modifier;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.paramBits1 = i;
        this.paramBits2 = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            // arg1 (NetworkState) goes first and arg0 (Modifier) second, then the Function4 held
            // in arg2.
            case 0:
                NetworkState networkState = (NetworkState) this.arg1;
                Modifier arg0Modifier = (Modifier) this.arg0;
                Function4 screenContent = (Function4) this.arg2;
                Composer composerImpl = (Composer) composer;
                // Unboxed once per branch and always passed as the final argument, right after the
                // composer.
                int intValue = (Integer) changed;

                return NetworkStateFeedbackKt.invokeNetworkStateFeedback(
                        networkState,
                        arg0Modifier,
                        screenContent,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl,
                        intValue
                );
            // Arguments keep field order: the Modifier, the SystemStatusInfo, then the Function1
            // from arg2.
            case 1:
                Modifier arg0Modifier2 = (Modifier) this.arg0;
                SystemStatusInfo arg1SystemStatusInfo = (SystemStatusInfo) this.arg1;
                Function1 arg2Function1 = (Function1) this.arg2;

                Composer composerImpl2 = (Composer) composer;
                int intValue2 = (Integer) changed;

                return SystemStatusInfoComponentKt.recomposeSystemStatusInfoComponent(
                        arg0Modifier2,
                        arg1SystemStatusInfo,
                        arg2Function1,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl2,
                        intValue2
                );
            // Here arg0 holds a Function0, passed after the DialogData from arg1 and before the
            // Function1 from arg2.
            case 2:
                DialogData arg1DialogData = (DialogData) this.arg1;
                Function0 arg0Function0 = (Function0) this.arg0;
                Function1 arg2Function12 = (Function1) this.arg2;

                Composer composerImpl3 = (Composer) composer;
                int intValue3 = (Integer) changed;

                return ComposeDialogKt.showDialogContent(
                        arg1DialogData,
                        arg0Function0,
                        arg2Function12,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl3,
                        intValue3
                );
            // The lifecycle event from arg1, its LifecycleOwner from arg0 and a Function0 from
            // arg2 go to LifecycleEffectKt.i, followed by the two stored ints.
            case 3:
                Lifecycle.Event arg1Event = (Lifecycle.Event) this.arg1;
                LifecycleOwner arg0LifecycleOwner = (LifecycleOwner) this.arg0;
                Function0 arg2Function02 = (Function0) this.arg2;

                Composer composerImpl4 = (Composer) composer;
                int intValue4 = (Integer) changed;

                return LifecycleEffectKt.i(
                        arg1Event,
                        arg0LifecycleOwner,
                        arg2Function02,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl4,
                        intValue4
                );
            // The Modifier from arg0 comes last of the three objects, after the SystemUiModel and
            // the String.
            case 4:
                SystemUiModel arg1UiModel = (SystemUiModel) this.arg1;
                String arg2String = (String) this.arg2;
                Modifier arg0Modifier3 = (Modifier) this.arg0;
                Composer composerImpl5 = (Composer) composer;
                int intValue5 = (Integer) changed;

                return LocalSystemListItemKt.LocalSystemListItemUpdate(
                        arg1UiModel,
                        arg2String,
                        arg0Modifier3,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl5,
                        intValue5
                );
            // The incoming Integer is cast but not forwarded. The flag argument comes from
            // paramBits1 with its low bit forced on, for example 6 | 1 = 7, passed through
            // ComposerHelper.updateChangedFlags. paramBits2 follows it unchanged, after the
            // composer.
            case 5:
                Modifier arg0Modifier4 = (Modifier) this.arg0;
                Alignment arg1Alignment = (Alignment) this.arg1;
                ComposeContentLambda arg2ComposeContentLambda = (ComposeContentLambda) this.arg2;

                Composer composerImpl6 = (Composer) composer;
                ((Integer) changed).getClass();
                int flags = ComposerHelper.updateChangedFlags(this.paramBits1 | 1);

                LayoutComposables.render(
                        arg0Modifier4,
                        arg1Alignment,
                        arg2ComposeContentLambda,
                        composerImpl6,
                        flags,
                        this.paramBits2
                );
                // The value of LayoutComposables.render is not used, so callers of this mode
                // always receive Unit.
                return Unit.INSTANCE;
            // Unlike every other branch, the call starts with arg1 and paramBits1, then the
            // ItemState from arg0 and the content from arg2. The composer comes next, then flags
            // built from paramBits2 | 1, so a paramBits2 of 0 becomes 1. The result is again
            // Unit.INSTANCE.
            case 6:
                ItemState arg0ItemState = (ItemState) this.arg0;
                ComposeContentLambda arg2ComposeContentLambda2 = (ComposeContentLambda) this.arg2;

                Composer composerImpl7 = (Composer) composer;
                ((Integer) changed).getClass();
                int flags2 = ComposerHelper.updateChangedFlags(this.paramBits2 | 1);

                ItemHost.bindItem(
                        this.arg1,
                        this.paramBits1,
                        arg0ItemState,
                        arg2ComposeContentLambda2,
                        composerImpl7,
                        flags2
                );
                return Unit.INSTANCE;
            // The Function0 from arg1 is passed before the OpenActuatorTest event in arg0 and the
            // TestDetailViewModel in arg2.
            case 7:
                Function0 arg1OnDismiss = (Function0) this.arg1;
                OverviewScreenEvent.OpenActuatorTest arg0Event = (OverviewScreenEvent.OpenActuatorTest) this.arg0;
                TestDetailViewModel arg2Viewmodel = (TestDetailViewModel) this.arg2;

                Composer composerImpl8 = (Composer) composer;
                int intValue8 = (Integer) changed;

                return TestDetailScreenKt.showTestDetailScreen(
                        arg1OnDismiss,
                        arg0Event,
                        arg2Viewmodel,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl8,
                        intValue8
                );
            // MainAppState, Function0 and ConfigurationReviewViewModel are read from arg1, arg0
            // and arg2, in that order.
            case 8:
                MainAppState arg1State = (MainAppState) this.arg1;
                Function0 arg0Onboarding = (Function0) this.arg0;
                ConfigurationReviewViewModel arg2Viewmodel2 = (ConfigurationReviewViewModel) this.arg2;

                Composer composerImpl9 = (Composer) composer;
                int intValue9 = (Integer) changed;

                return ConfigurationReviewScreenKt.showConfigurationReviewScreen(
                        arg1State,
                        arg0Onboarding,
                        arg2Viewmodel2,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl9,
                        intValue9
                );
            // Arguments keep field order: the Modifier, the WifiListItemState, then the Function1
            // from arg2.
            case 9:
                Modifier arg0Modifier5 = (Modifier) this.arg0;
                WifiListItemState arg1WifiListItemState = (WifiListItemState) this.arg1;
                Function1 arg2Function13 = (Function1) this.arg2;

                Composer composerImpl10 = (Composer) composer;
                int intValue10 = (Integer) changed;

                return WifiListItemKt.renderWifiListItem(
                        arg0Modifier5,
                        arg1WifiListItemState,
                        arg2Function13,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl10,
                        intValue10
                );
            // Same arg1, arg0, arg2 layout as mode 8, with a SystemScanViewModel as the third
            // object.
            case 10:
                MainAppState arg1State2 = (MainAppState) this.arg1;
                Function0 arg0Function03 = (Function0) this.arg0;
                SystemScanViewModel arg2Viewmodel3 = (SystemScanViewModel) this.arg2;

                Composer composerImpl11 = (Composer) composer;
                int intValue11 = (Integer) changed;

                return SystemScanScreenKt.restartSystemScanScreen(
                        arg1State2,
                        arg0Function03,
                        arg2Viewmodel3,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl11,
                        intValue11
                );
            // Field order again, with a SystemListItemState in arg1 and a Function1 in arg2.
            case 11:
                Modifier arg0Modifier6 = (Modifier) this.arg0;
                SystemListItemState arg1SystemListItemState = (SystemListItemState) this.arg1;
                Function1 arg2Function14 = (Function1) this.arg2;

                Composer composerImpl12 = (Composer) composer;
                int intValue12 = (Integer) changed;

                return SystemListItemKt.systemListItemRestart(
                        arg0Modifier6,
                        arg1SystemListItemState,
                        arg2Function14,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl12,
                        intValue12
                );
            // Calls a static method on SystemFragment, passing the fragment from arg1, the
            // DiffableItem from arg2 and the Modifier from arg0.
            case 12:
                SystemFragment arg1Fragment = (SystemFragment) this.arg1;
                DiffableItem arg2DiffableItem = (DiffableItem) this.arg2;
                Modifier arg0Modifier7 = (Modifier) this.arg0;

                Composer composerImpl13 = (Composer) composer;
                int intValue13 = (Integer) changed;

                return SystemFragment.renderFragmentContent(
                        arg1Fragment,
                        arg2DiffableItem,
                        arg0Modifier7,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl13,
                        intValue13
                );
            // arg0 holds a LanWifiNetworkInfoType here, passed between the MainAppState and the
            // NetworkSettingsViewModel.
            case 13:
                MainAppState arg1State3 = (MainAppState) this.arg1;
                LanWifiNetworkInfoType arg0Network = (LanWifiNetworkInfoType) this.arg0;
                NetworkSettingsViewModel arg2Viewmodel4 = (NetworkSettingsViewModel) this.arg2;

                Composer composerImpl14 = (Composer) composer;
                int intValue14 = (Integer) changed;

                return NetworkSettingsScreenKt.rerenderNetworkSettingsScreen(
                        arg1State3,
                        arg0Network,
                        arg2Viewmodel4,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl14,
                        intValue14
                );
            // arg0 holds a Function1 here, passed between the MainAppState and the
            // NetworkSettingsOverviewViewModel.
            case 14:
                MainAppState arg1State4 = (MainAppState) this.arg1;
                Function1 arg0Function1 = (Function1) this.arg0;
                NetworkSettingsOverviewViewModel arg2Viewmodel5 = (NetworkSettingsOverviewViewModel) this.arg2;

                Composer composerImpl15 = (Composer) composer;
                int intValue15 = (Integer) changed;

                return NetworkSettingsOverviewScreenKt.renderNetworkSettingsOverviewScreen(
                        arg1State4,
                        arg0Function1,
                        arg2Viewmodel5,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl15,
                        intValue15
                );
            // Same layout as mode 8, ending with a BaseSettingsStartViewModel.
            case 15:
                MainAppState arg1State5 = (MainAppState) this.arg1;
                Function0 arg0Function04 = (Function0) this.arg0;
                BaseSettingsStartViewModel arg2Viewmodel6 = (BaseSettingsStartViewModel) this.arg2;


                Composer composerImpl16 = (Composer) composer;
                int intValue16 = (Integer) changed;

                return BaseSettingsStartScreenKt.recomposeScreen(
                        arg1State5,
                        arg0Function04,
                        arg2Viewmodel6,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl16,
                        intValue16
                );
            // Modifier first, then the String from arg1 and the Function0 from arg2, in field
            // order.
            case 16:
                Modifier arg0Modifier8 = (Modifier) this.arg0;
                String arg1Title = (String) this.arg1;
                Function0 arg2Function05 = (Function0) this.arg2;

                Composer composerImpl17 = (Composer) composer;
                int intValue17 = (Integer) changed;

                return BottomSheetKt.callBottomSheetHeader(
                        arg0Modifier8,
                        arg1Title,
                        arg2Function05,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl17,
                        intValue17
                );
            // arg0 holds a SwipeState, passed after the Function0 from arg1 and before the
            // Function3 from arg2.
            case 17:
                Function0 arg1Function06 = (Function0) this.arg1;
                SwipeState arg0ActionState = (SwipeState) this.arg0;
                Function3 arg2Function31 = (Function3) this.arg2;

                Composer composerImpl18 = (Composer) composer;
                int intValue18 = (Integer) changed;

                return SwipeActionComponentKt.restartSwipeDeleteActionComponent(
                        arg1Function06,
                        arg0ActionState,
                        arg2Function31,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl18,
                        intValue18
                );
            // Field order; in this mode arg1 is a Function1 and arg2 is a Function2.
            case 18:
                Modifier arg0Modifier9 = (Modifier) this.arg0;
                Function1 arg1Function = (Function1) this.arg1;
                Function2 arg2Function22 = (Function2) this.arg2;

                Composer composerImpl19 = (Composer) composer;
                int intValue19 = (Integer) changed;

                return StatisticsCardKt.invokeStatisticsCard(
                        arg0Modifier9,
                        arg1Function,
                        arg2Function22,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl19,
                        intValue19
                );
            // arg1 is cast to a raw List and forwarded without any check on its element type.
            case 19:
                Modifier arg0Modifier10 = (Modifier) this.arg0;
                List arg1Items = (List) this.arg1;
                Function1 arg2Function15 = (Function1) this.arg2;

                Composer composerImpl20 = (Composer) composer;
                int intValue20 = (Integer) changed;

                return ChartSelectionKt.chartSelectionContent(
                        arg0Modifier10,
                        arg1Items,
                        arg2Function15,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl20,
                        intValue20
                );
            // Any mode outside 0 to 19 lands here, so such an instance must hold LocalizedText
            // values in both arg1 and arg2.
            default:
                Modifier arg0Modifier11 = (Modifier) this.arg0;
                LocalizedText arg1Text = (LocalizedText) this.arg1;
                LocalizedText arg2Text2 = (LocalizedText) this.arg2;

                Composer composerImpl21 = (Composer) composer;
                int intValue21 = (Integer) changed;

                return StatisticTilesKt.rerunStatisticTileInfoIcon(
                        arg0Modifier11,
                        arg1Text,
                        arg2Text2,
                        this.paramBits1,
                        this.paramBits2,
                        composerImpl21,
                        intValue21
                );
        }
    }

    /**
     * Fixes the mode at 6. Its parameter order mirrors the ItemHost.bindItem call: arg1,
     * paramBits1, arg0, arg2, then paramBits2.
     */
    public SwitchedScreenLambda(Object arg1, int paramBits1, ItemState arg0, ComposeContentLambda arg2, int paramBits2) {
        this.mode = 6;
        this.arg1 = arg1;
        this.paramBits1 = paramBits1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.paramBits2 = paramBits2;
    }

    /**
     * Takes the Modifier third, matching modes 4 and 12, which pass arg1, arg2 and arg0 in that
     * order.
     */
    public SwitchedScreenLambda(Object obj, Object obj2, Modifier modifier, int i, int i2, int i3) {
        this.mode = i3;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg0 = modifier;
        this.paramBits1 = i;
        this.paramBits2 = i2;
    }

    /**
     * Puts its second argument in arg0. This matches the arg1, arg0, arg2 call order used by modes
     * 0, 2, 3, 7, 8, 10, 13, 14, 15 and 17.
     */
    public SwitchedScreenLambda(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.mode = i3;
        this.arg1 = obj;
        this.arg0 = obj2;
        this.arg2 = obj3;
        this.paramBits1 = i;
        this.paramBits2 = i2;
    }
}
