/*
 * Stores captured arguments and, when invoked with a composer and an int, calls one of three
 * composable functions with them: RemoteSystemListItem for case 0, ConfigureSystemScreen for case
 * 1, and WifiParingScreen for any other value. Each generic field holds a different type depending
 * on the case, and invoke casts it back. The casts succeed only if the constructor received values
 * matching the chosen case. A mismatch therefore fails with ClassCastException when invoke runs,
 * not at construction.
 */
package app.compose.lambda;

import app.runtime.state.Composer;

import app.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemScreenKt;
import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemViewModel;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiPairingViewModel;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.system_overview.SystemUiModel;
import uk.co.lorvinix.android.ui.system_overview.components.RemoteSystemListItemKt;

/**
 * Composable re-invocation lambda shared by three screens; {@link #lambdaCaseIndex}
 * selects which composable is called again with the captured arguments.
 */
public final class ScreenLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 and 1 pick their own screens, and every other value, such as
     * 2 or -1, falls to the default Wi-Fi pairing branch.
     */
    public final int lambdaCaseIndex;
    public final Object target;
    public final boolean compact;
    /**
     * Cast to Function1 in case 0 and to Function0 in the other cases.
     */
    public final Function onAction;
    /**
     * A String in case 0, and a second Function0 callback in the other cases.
     */
    public final Object captured2;
    /**
     * A Modifier in case 0, a ConfigureSystemViewModel in case 1, and a WifiPairingViewModel
     * otherwise.
     */
    public final Object modifierOrViewModel;
    /**
     * This value and defaultFlags are passed through unchanged in every branch, placed just before
     * the composer argument.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * lambdaCaseIndex comes last in the parameter list, and no value is checked, so type agreement
     * with the case rests entirely on the caller.
     */
    public ScreenLambda(
            Object target,
            boolean compact,
            Function onAction,
            Object captured2,
            Object modifierOrViewModel,
            int changedFlags,
            int defaultFlags,
            int lambdaCaseIndex) {
        this.lambdaCaseIndex = lambdaCaseIndex;
        this.target = target;
        this.compact = compact;
        this.onAction = onAction;
        this.captured2 = captured2;
        this.modifierOrViewModel = modifierOrViewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (lambdaCaseIndex) {
            case 0:
                {
                    SystemUiModel systemUiModel = (SystemUiModel) this.target;
                    Function1 callback = (Function1) this.onAction;
                    String text = (String) captured2;
                    Modifier modifier = (Modifier) modifierOrViewModel;
                    Composer currentComposer = (Composer) composer;
                    // The changed argument must be a non-null Integer, because it is unboxed here
                    // and a null would throw NullPointerException.
                    int changedValue = (Integer) changed;
                    return RemoteSystemListItemKt.RemoteSystemListItem(systemUiModel, compact, callback, text, modifier, changedFlags, defaultFlags, currentComposer, changedValue);
                }
            case 1:
                {
                    MainAppState appState = (MainAppState) this.target;
                    Function0 primaryCallback = (Function0) this.onAction;
                    Function0 secondaryCallback = (Function0) captured2;
                    ConfigureSystemViewModel viewModel = (ConfigureSystemViewModel) modifierOrViewModel;
                    Composer currentComposer = (Composer) composer;
                    int changedValue = (Integer) changed;
                    return ConfigureSystemScreenKt.ConfigureSystemScreen(appState, compact, primaryCallback, secondaryCallback, viewModel, changedFlags, defaultFlags, currentComposer, changedValue);
                }
            default:
                {
                    MainAppState appState = (MainAppState) this.target;
                    Function0 primaryCallback = (Function0) this.onAction;
                    Function0 secondaryCallback = (Function0) captured2;
                    WifiPairingViewModel viewModel = (WifiPairingViewModel) modifierOrViewModel;
                    Composer currentComposer = (Composer) composer;
                    int changedValue = (Integer) changed;
                    return WifiParingScreenKt.WifiParingScreen(appState, compact, primaryCallback, secondaryCallback, viewModel, changedFlags, defaultFlags, currentComposer, changedValue);
                }
        }
    }
}
