/*
 * Bundles many unrelated single-argument lambdas into one Function1 class, chosen by a selector
 * given at construction and never changed. invoke() casts its single argument to the type the
 * chosen target takes and returns that target's result. A caller must therefore pair each selector
 * with a matching argument type, or the cast throws ClassCastException. Targets span the configure
 * screen, Wi-Fi list items, the app log, several detail fragments, a measuring helper, a search
 * scaffold and the dashboard. Any selector below 0 or above 28 reaches the energy-pilot error
 * handler.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import s1.d0_2;

import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiListItemState;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt;
import uk.co.lorvinix.android.ui.boiler.BoilerDetailFragment;
import uk.co.lorvinix.android.ui.buffer.BufferDetailFragment;
import uk.co.lorvinix.android.ui.buffer_switch.BufferSwitchDetailFragment;
import uk.co.lorvinix.android.ui.circuit.HeatingCircuitFragment;
import uk.co.lorvinix.android.ui.circuit.hotwater.HotWaterCircuitFragment;
import uk.co.lorvinix.android.ui.compose.helpers.ComposableMeasurer;
import uk.co.lorvinix.android.ui.compose.scaffolds.ComposableSingletons$SearchableTabScaffoldKt;
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotDetailFragment;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

public final class ConfigureScreenActionFunction implements Function1 {
    // Picks which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return ConfigureSystemScreenKt.setToolbarTitle((MainToolbar) value);
            case 1:
                return WifiParingScreenKt.getNetworkKey((WifiListItemState) value);
            case 2:
                return uk.co.lorvinix.android.ui.app_logger.AppInfoLogger.entryToString((uk.co.lorvinix.android.ui.app_logger.AppInfoLogger.LogEntry) value);
            case 3:
                return uk.co.lorvinix.android.ui.app_logger.AppInfoLogger.entryLog((uk.co.lorvinix.android.ui.app_logger.AppInfoLogger.LogEntry) value);
            // Selectors 4 to 9 route to BoilerDetailFragment: 4 takes a Boolean, 5 a String, and 6
            // to 9 a Context used to build list items.
            case 4:
                return BoilerDetailFragment.onReloadDone((Boolean) value);
            case 5:
                return BoilerDetailFragment.ignoreErrorText((String) value);
            case 6:
                return BoilerDetailFragment.createSimpleInfoItem((Context) value);
            case 7:
                return BoilerDetailFragment.createDetailsSubtitle((Context) value);
            case 8:
                return BoilerDetailFragment.createRunTimeSection((Context) value);
            case 9:
                return BoilerDetailFragment.createEmptySpace((Context) value);
            // Selectors 10 to 14 mirror the boiler group for BufferDetailFragment: 10 takes a
            // Boolean, 11 a String, and 12 to 14 a Context.
            case 10:
                return BufferDetailFragment.onReloadFinished((Boolean) value);
            case 11:
                return BufferDetailFragment.onErrorDismissed((String) value);
            case 12:
                return BufferDetailFragment.createSimpleInfoListItem((Context) value);
            case 13:
                return BufferDetailFragment.createDetailsSubtitleItem((Context) value);
            case 14:
                return BufferDetailFragment.createEmptySpaceItem((Context) value);
            // Selectors 15 to 19 repeat the same Boolean, String, Context pattern for
            // BufferSwitchDetailFragment.
            case 15:
                return BufferSwitchDetailFragment.ignoreFlag((Boolean) value);
            case 16:
                return BufferSwitchDetailFragment.ignoreErrorMessage((String) value);
            case 17:
                return BufferSwitchDetailFragment.createSimpleInfoListItem((Context) value);
            case 18:
                return BufferSwitchDetailFragment.createDetailsSubtitleItem((Context) value);
            case 19:
                return BufferSwitchDetailFragment.createListItemEmptySpace((Context) value);
            // Argument order flips between the two circuit fragments: heating takes a String at 20
            // and a Boolean at 21, while hot water takes a Boolean at 22 and a String at 23. For
            // example, selector 22 with Boolean.TRUE calls HotWaterCircuitFragment.onReloadResult,
            // but a String there fails the cast.
            case 20:
                return HeatingCircuitFragment.onErrorMessage((String) value);
            case 21:
                return HeatingCircuitFragment.onReloadResult((Boolean) value);
            case 22:
                return HotWaterCircuitFragment.onReloadResult((Boolean) value);
            case 23:
                return HotWaterCircuitFragment.onErrorDismissed((String) value);
            case 24:
                return ComposableMeasurer.placeEmpty((d0_2) value);
            case 25:
                return ComposableSingletons$SearchableTabScaffoldKt.noOpStringCallbackTitled((String) value);
            case 26:
                return ComposableSingletons$SearchableTabScaffoldKt.noOpStringCallbackSingle((String) value);
            // Selector 27 takes an H8.d_2 and selector 28 a SystemInfoData, both handled by
            // SystemFragment.
            case 27:
                return uk.co.lorvinix.android.ui.dashboard.SystemFragment.onDiffItemSelected((H8.d_2) value);
            case 28:
                return uk.co.lorvinix.android.ui.dashboard.SystemFragment.onSystemInfoReceived((uk.co.lorvinix.android.ui.dashboard.SystemInfoData) value);
            // Selector 29, and any value not listed above, is treated as an energy-pilot error
            // string.
            default:
                return EnergyPilotDetailFragment.ignoreGenericError((String) value);
        }
    }

    public ConfigureScreenActionFunction(int selector) {
        this.selector = selector;
    }
}
