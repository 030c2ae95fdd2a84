/*
 * Stands in for many different restartable composable calls behind one Function2 class. kind picks
 * the target, three untyped slots arg1 to arg3 hold its arguments, and flags holds one int. The
 * constructors differ in which slot each parameter lands in, and three of them set kind
 * themselves. invoke casts the slots back to the types its branch expects, so a value placed in
 * the wrong slot fails with ClassCastException at invoke time, not at construction. Twelve
 * branches return Unit; seven forward the runtime's changed value and return whatever the called
 * function returns.
 */
package app.compose.internal;

import slot.ContentSlot;
import slot.StateReader;

import ui.Alignment2;
import ui.Modifier;

import buttons.ButtonRow;

import settings.SettingsItem;
import settings.SettingsPanel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import app.runtime.state.ComposerHelper;
import app.runtime.state.Composer;
import app.runtime.state.ModelHolder;

import app.ui.util.ContentPanel;

import app.dispatch.SliderPanel;

import app.gesture.SwipeState;

import items.ContentScope;
import items.ItemHost;
import items.ItemRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import values.ValueSet;

import scaffold.ScaffoldState;

import sharedflow.NavigationHost;

import controls.ThemeDefaults;
import controls.ToggleRow;

import metrics.Dimensions;

import graphics.Painter;

import theme.ModifierHolder;

import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerManualModeScreenKt;
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeState;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.dashboard.SystemFragmentKt;
import uk.co.lorvinix.android.ui.dashboard.SystemViewModel;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentRenameDialogKt;
import uk.co.lorvinix.android.ui.shared.swipe.SwipeActionComponentKt;
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewScreenKt;
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewState;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the invoke branch. 0 to 17 each have their own case, and any other value, negative
     * included, takes the default branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Meaning depends on kind. Most kinds fold it into the changed mask, kinds 4 and 8 pass it as
     * a separate argument, and the forwarding kinds hand it on raw.
     */
    public final int flags;

    /**
     * Places reader in arg1, value in arg2 and content in arg3; the caller chooses kind.
     */
    public ScreenContentLambda(StateReader reader, Object value, ComposeContentLambda content, int changed, int kind) {
        this.kind = kind;
        arg1 = reader;
        arg2 = value;
        arg3 = content;
        flags = changed;
    }

    /**
     * Sets kind to 4 and fills the slots in reverse of parameter order, with modifier in arg3 and
     * handler in arg1. flags takes the defaults parameter, which the kind 4 branch passes to
     * showPanel after its own mask.
     */
    public ScreenContentLambda(Modifier modifier, SettingsItem item, Function1 handler, int changed, int defaults) {
        kind = 4;
        arg3 = modifier;
        arg2 = item;
        arg1 = handler;
        flags = defaults;
    }

    /**
     * Sets kind to 12 with modifier in arg2, modelHolder in arg1 and content in arg3, the slots
     * the kind 12 branch reads.
     */
    public ScreenContentLambda(Modifier modifier, ModelHolder modelHolder, ComposeContentLambda content, int changed) {
        kind = 12;
        ComposeContentLambda defaultContent = ThemeDefaults.content;
        arg2 = modifier;
        arg1 = modelHolder;
        arg3 = content;
        flags = changed;
    }

    /**
     * Sets kind to 8: scope goes to arg3, value to arg2 and key to arg1, and the flags parameter
     * is kept as flags.
     */
    public ScreenContentLambda(ContentScope scope, Object value, int flags, Object key, int changed) {
        kind = 8;
        arg3 = scope;
        arg2 = value;
        this.flags = flags;
        arg1 = key;
    }

    /**
     * Same parameter shape as the StateReader constructor, but with the first two swapped: first
     * lands in arg2 and second in arg1.
     */
    public ScreenContentLambda(Object first, Object second, ComposeContentLambda content, int changed, int kind) {
        this.kind = kind;
        arg2 = first;
        arg1 = second;
        arg3 = content;
        flags = changed;
    }

    /**
     * Stores the three values in reverse, so third ends up in arg1 and first in arg3.
     */
    public ScreenContentLambda(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        arg3 = first;
        arg2 = second;
        arg1 = third;
        flags = changed;
    }

    /**
     * Branches differ in how they build the mask. Kind 0 applies updateChangedFlags to flags and
     * then sets bit 0, while most others set bit 0 first and convert flags | 1. With flags 4, kind
     * 0 sends updateChangedFlags(4) | 1 and kind 1 sends updateChangedFlags(5).
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int flags = this.flags;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object arg3 = this.arg3;
        switch (kind) {
            case 0:
                {
                    ComposeContentLambda content = (ComposeContentLambda) arg3;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The values go in as arg2 then arg1, so with the StateReader constructor
                    // render receives value before reader.
                    content.render(arg2, arg1, composer, ComposerHelper.updateChangedFlags(flags) | 1);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContentSlot slot = (ContentSlot) arg1;
                    ComposeContentLambda content = (ComposeContentLambda) arg3;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The getClass call above only null-checks changedArg; the mask comes from
                    // flags alone.
                    slot.show(arg2, content, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String name = (String) arg3;
                    Function0 action = (Function0) arg2;
                    Function1 handler = (Function1) arg1;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Forwarding form shared with kinds 6, 7, 13, 14, 15 and 16. The stored flags
                    // and the runtime's unboxed changed value go straight to the target with no
                    // updateChangedFlags call, and the target's return value is returned as is.
                    return DocumentRenameDialogKt.updateDocumentRenameDialog(name, action, handler, this.flags, composer, changed);
                }
            case 3:
                {
                    Function3 content = (Function3) arg3;
                    Modifier modifier = (Modifier) arg2;
                    Function1 handler = (Function1) arg1;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Here arg3 must be a Function3, not a ComposeContentLambda.
                    ButtonRow.showButtons(content, modifier, handler, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Modifier modifier = (Modifier) arg3;
                    SettingsItem item = (SettingsItem) arg2;
                    Function1 handler = (Function1) arg1;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The mask is updateChangedFlags(1) whatever flags holds; flags follows the
                    // composer and mask as a separate argument.
                    SettingsPanel.showPanel(modifier, item, handler, composer, ComposerHelper.updateChangedFlags(1), this.flags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    SettingsItem item = (SettingsItem) arg2;
                    Modifier modifier = (Modifier) arg1;
                    ComposeContentLambda content = (ComposeContentLambda) arg3;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Reads item from arg2 and modifier from arg1, the layout the swapped-argument
                    // constructor produces from (item, modifier, content).
                    SettingsPanel.showItems(item, modifier, content, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    LifecycleOwner owner = (LifecycleOwner) arg3;
                    LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) arg2;
                    Function1 handler = (Function1) arg1;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Owner comes from arg3, scope from arg2 and handler from arg1, the layout the
                    // reverse-order constructor gives for (owner, scope, handler).
                    return LifecycleEffectKt.m(owner, scope, handler, this.flags, composer, changed);
                }
            case 7:
                {
                    LifecycleOwner owner = (LifecycleOwner) arg3;
                    LifecycleResumePauseEffectScope scope = (LifecycleResumePauseEffectScope) arg2;
                    Function1 handler = (Function1) arg1;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Same slot layout as kind 6, but with a resume-pause scope in arg2.
                    return LifecycleEffectKt.f(owner, scope, handler, this.flags, composer, changed);
                }
            case 8:
                {
                    ContentScope scope = (ContentScope) arg3;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // flags is an ordinary argument placed between value and key, and the trailing
                    // mask is a constant conversion of 1.
                    int defaults = ComposerHelper.updateChangedFlags(1);
                    ItemHost.showItem(scope, this.arg2, this.flags, this.arg1, composer, defaults);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ItemRenderer renderer = (ItemRenderer) arg1;
                    ComposeContentLambda content = (ComposeContentLambda) arg3;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // arg2 is passed without a cast, so it may hold any value, including null.
                    renderer.render(arg2, content, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    ValueSet values = (ValueSet) arg3;
                    // arg2 must hold an object array; a non-array value or a primitive array fails
                    // this cast.
                    Object[] inputs = (Object[]) arg2;
                    Function1 handler = (Function1) arg1;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    values.setValues(inputs, handler, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    ScaffoldState state = (ScaffoldState) arg3;
                    Dimensions dimensions = (Dimensions) arg2;
                    Function0 action = (Function0) arg1;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Reads a ScaffoldState, Dimensions and Function0 from arg3, arg2 and arg1, in
                    // that order.
                    ToggleRow.showToggle(state, dimensions, action, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Modifier modifier = (Modifier) arg2;
                    ModelHolder modelHolder = (ModelHolder) arg1;
                    ComposeContentLambda defaultContent = ThemeDefaults.content;
                    ComposeContentLambda content = (ComposeContentLambda) arg3;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // content from arg3 is handed to showHost, with the modifier from arg2 and the
                    // model holder from arg1, as the kind 12 constructor stores them.
                    NavigationHost.showHost(modifier, modelHolder, content, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    MainAppState state = (MainAppState) arg3;
                    BoilerModeState.BoilerManualModeState manualModeState = (BoilerModeState.BoilerManualModeState) arg2;
                    Function1 handler = (Function1) arg1;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // arg2 must be the nested BoilerModeState.BoilerManualModeState type, not its
                    // enclosing type.
                    return BoilerManualModeScreenKt.invokeManualModeScreen(state, manualModeState, handler, this.flags, composer, changed);
                }
            case 14:
                {
                    SystemViewModel model = (SystemViewModel) arg3;
                    Function0 firstAction = (Function0) arg2;
                    Function0 secondAction = (Function0) arg1;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Both Function0 slots are passed in arg2, arg1 order, after the view model
                    // from arg3.
                    return SystemFragmentKt.reinvokeEmptyStateComposable(model, firstAction, secondAction, this.flags, composer, changed);
                }
            case 15:
                {
                    SwipeState swipeState = (SwipeState) arg3;
                    Function3 firstContent = (Function3) arg2;
                    Function3 secondContent = (Function3) arg1;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Two Function3 values come from arg2 and arg1 in that order, after the swipe
                    // state from arg3.
                    return SwipeActionComponentKt.restartSwipeActionComponent(swipeState, firstContent, secondContent, this.flags, composer, changed);
                }
            case 16:
                {
                    SystemOverviewState state = (SystemOverviewState) arg3;
                    Function1 handler = (Function1) arg2;
                    Function0 action = (Function0) arg1;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Here arg2 holds the Function1 and arg1 the Function0, the reverse of the
                    // function slots in kind 2.
                    return SystemOverviewScreenKt.renderStatelessScreen(state, handler, action, this.flags, composer, changed);
                }
            case 17:
                {
                    Painter painter = (Painter) arg2;
                    Alignment2 alignment = (Alignment2) arg1;
                    ComposeContentLambda content = (ComposeContentLambda) arg3;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Uses the swapped-argument layout: painter in arg2, alignment in arg1,
                    // content in arg3.
                    SliderPanel.show(painter, alignment, content, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Expects a ModifierHolder, a Modifier and a Function3 in arg3, arg2 and arg1.
                    ModifierHolder modifierHolder = (ModifierHolder) arg3;
                    Modifier modifier = (Modifier) arg2;
                    Function3 content = (Function3) arg1;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    ContentPanel.show(modifierHolder, modifier, content, composer, ComposerHelper.updateChangedFlags(flags | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
