/*
 * Packs the arguments of one of several composable calls into five shared Object slots, so that a
 * single Function2 class can re-run any of them when its scope recomposes. A constructor fixes
 * mode and fills the slots. invoke switches on mode, casts each slot back to the type that case
 * expects, and calls the matching layout, animation, settings or screen function with the supplied
 * composer. The constructor and the case must therefore agree on which slot holds what, or invoke
 * fails with a ClassCastException.
 */
package app.compose.internal;

import animation.AnimateFunction;
import animation.AnimationState;
import animation.Animations;
import animation.StateHolder;

import flow.Flow;

import host.HostLayout;
import host.HostState;

import layout.HorizontalPlacement;
import layout.LayoutAlignment;
import layout.Layouts;
import layout.VerticalPlacement;

import app.runtime.state.Composer;
import app.runtime.state.ComposerHelper;

import settings.SettingsItem;
import settings.SettingsPanel;

import ui.Alignment2;
import ui.Modifier;

import window.WindowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenSideEffectsKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.levels.LevelsPageScreenKt;
import uk.co.lorvinix.android.ui.levels.LevelsPageScreenState;
import uk.co.lorvinix.android.ui.levels.ValueInputType;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsScreenKt;
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesScreenKt;
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesState;

/**
 * Calls one of several composables, chosen by mode, with the captured arguments.
 */
public final class MultiCaseLambda implements Function2 {
    /**
     * Chooses the case in invoke. The dedicated constructors fix modes 1, 3 and 4. Only the
     * general constructor can produce 0, 2, 5, 6, 7 or any other value, and any value outside 0 to
     * 7 falls to the default case.
     */
    public final int mode;
    /**
     * There is no arg2. The five slots change meaning per mode, and arg3 usually holds the leading
     * argument of the target call.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * Captured changed bits. Cases 0 to 4 rebuild them before calling, while cases 5 and up hand
     * them on untouched.
     */
    public final int flags;

    /**
     * Mode 3: the content lambda goes in arg3 and the two placements go in arg4 and arg5, matching
     * the casts in case 3.
     */
    public MultiCaseLambda(Modifier modifier, LayoutAlignment alignment, HorizontalPlacement horizontal, VerticalPlacement vertical, ComposeContentLambda content, int flags) {
        this.mode = 3;
        this.arg0 = modifier;
        this.arg1 = alignment;
        this.arg4 = horizontal;
        this.arg5 = vertical;
        this.arg3 = content;
        this.flags = flags;
    }

    /**
     * Mode 4: the host state goes in arg3, the dismiss callback in arg1 and the window scope in
     * arg5, as case 4 reads them.
     */
    public MultiCaseLambda(HostState scopeState, Modifier modifier, Function1 onDismiss, Alignment2 alignment, WindowScope windowScope, int i0, int flags) {
        this.mode = 4;
        this.arg3 = scopeState;
        this.arg0 = modifier;
        this.arg1 = onDismiss;
        this.arg4 = alignment;
        this.arg5 = windowScope;
        this.flags = flags;
    }

    /**
     * General constructor. screenState always lands in arg3, and p1 to p4 fill arg0, arg1, arg4
     * and arg5 in that order. The caller must pass a mode whose case casts these slots to the
     * types it supplied.
     */
    public MultiCaseLambda(Object screenState, Object p1, Object p2, Object p3, Object p4, int flags, int mode) {
        this.mode = mode;
        this.arg3 = screenState;
        this.arg0 = p1;
        this.arg1 = p2;
        this.arg4 = p3;
        this.arg5 = p4;
        this.flags = flags;
    }

    /**
     * Mode 1: template and state go in arg3 and arg4, the two animated values in arg0 and arg1,
     * and the animate function in arg5.
     */
    public MultiCaseLambda(StateHolder template, AnimationState state, Object a, Object b, AnimateFunction animateFn, int flags) {
        this.mode = 1;
        this.arg3 = template;
        this.arg4 = state;
        this.arg0 = a;
        this.arg1 = b;
        this.arg5 = animateFn;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every case ignores the incoming int except cases 5 to 7 and the default, which pass it
        // on.
        switch (mode) {
            case 0: {
                ComposeContentLambda content = (ComposeContentLambda) arg3;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // In case 0 the low bit is set after updateChangedFlags, so it is guaranteed to
                // reach the content lambda.
                int c = 1 | ComposerHelper.updateChangedFlags(flags);
                content.composeContent(arg0, arg1, arg4, arg5, composer, c);
                return Unit.INSTANCE;
            }
            case 1: {
                StateHolder template = (StateHolder) arg3;
                AnimationState state = (AnimationState) arg4;
                AnimateFunction anim = (AnimateFunction) arg5;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Case 1 sets the low bit before updateChangedFlags runs. For example, flags 0
                // becomes 1, and that 1 is then rebuilt.
                int c = 1 | flags;
                int c2 = ComposerHelper.updateChangedFlags(c);
                Animations.animate(template, state, arg0, arg1, anim, composer, c2);
                return Unit.INSTANCE;
            }
            case 2: {
                String title = (String) arg3;
                SettingsItem item = (SettingsItem) arg0;
                Modifier modifier = (Modifier) arg1;
                Function3 content = (Function3) arg4;
                Function0 onDismiss = (Function0) arg5;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Same order as case 1, written as one expression.
                int c = ComposerHelper.updateChangedFlags(flags | 1);
                SettingsPanel.show(title, item, modifier, content, onDismiss, composer, c);
                return Unit.INSTANCE;
            }
            case 3: {
                Modifier modifier = (Modifier) arg0;
                LayoutAlignment alignment = (LayoutAlignment) arg1;
                HorizontalPlacement horizontal = (HorizontalPlacement) arg4;
                VerticalPlacement vertical = (VerticalPlacement) arg5;
                ComposeContentLambda content = (ComposeContentLambda) arg3;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int c = ComposerHelper.updateChangedFlags(flags | 1);
                Layouts.layout(modifier, alignment, horizontal, vertical, content, composer, c);
                return Unit.INSTANCE;
            }
            case 4: {
                HostState scopeState = (HostState) arg3;
                Modifier modifier = (Modifier) arg0;
                Function1 onDismiss = (Function1) arg1;
                Alignment2 alignment = (Alignment2) arg4;
                WindowScope windowScope = (WindowScope) arg5;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // The first word is built from a fixed constant rather than from captured state.
                // The captured flags become the second word passed to HostLayout.layout.
                int c = ComposerHelper.updateChangedFlags(1573297);
                int c2 = ComposerHelper.updateChangedFlags(flags);
                HostLayout.layout(scopeState, modifier, onDismiss, alignment, windowScope, composer, c, c2);
                return Unit.INSTANCE;
            }
            case 5: {
                Flow channel = (Flow) arg3;
                Function1 onScanResult = (Function1) arg0;
                Function0 onReconnect = (Function0) arg1;
                Function0 onChangePassword = (Function0) arg4;
                Function1 onShowDialog = (Function1) arg5;
                Composer composer = (Composer) p0;
                // Cases 5 to 7 and the default pass the raw incoming int and the captured flags to
                // a screen helper and return its result instead of Unit. Rebuilding the flags is
                // left to that helper.
                int intValue = ((Integer) p1).intValue();
                return OverviewScreenSideEffectsKt.recomposeOverviewScreenSideEffects(channel, onScanResult, onReconnect, onChangePassword, onShowDialog, flags, composer, intValue);
            }
            case 6: {
                MainAppState appState = (MainAppState) arg3;
                LevelsPageScreenState state = (LevelsPageScreenState) arg0;
                Function0 onClose = (Function0) arg1;
                Function1 onSave = (Function1) arg4;
                Function1 onMessage = (Function1) arg5;
                Composer composer = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                return LevelsPageScreenKt.invokeLevelsPageScreen(appState, state, onClose, onSave, onMessage, flags, composer, intValue);
            }
            case 7: {
                String title = (String) arg3;
                String preset = (String) arg0;
                ValueInputType inputType = (ValueInputType) arg1;
                Function0 onCancel = (Function0) arg4;
                Function1 onSave = (Function1) arg5;
                Composer composer = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                return NetworkSettingsScreenKt.showValueEditRerender(title, preset, inputType, onCancel, onSave, flags, composer, intValue);
            }
            // Reached for every mode value not handled above, so a mistyped mode ends up here and
            // fails on the CustomPackagesState cast.
            default: {
                CustomPackagesState screenState = (CustomPackagesState) arg3;
                Function1 onSave = (Function1) arg0;
                Flow channel = (Flow) arg1;
                Function0 onClose = (Function0) arg4;
                Function0 onSwap = (Function0) arg5;
                Composer composer = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                return CustomPackagesScreenKt.recomposeCustomPackagesScreen(screenState, onSave, channel, onClose, onSwap, flags, composer, intValue);
            }
        }
    }
}
