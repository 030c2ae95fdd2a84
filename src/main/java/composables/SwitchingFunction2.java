/*
 * Packs nine different composable calls into one two-argument function type. kind picks the
 * target, and the five captured objects plus two int flags are handed to it in order. When invoke
 * receives a Composer and an Integer of change flags, each case casts the captured objects to the
 * target's parameter types and returns whatever the target returns. Any kind other than 0 through
 * 7 falls to the system overview screen. If a kind is paired with captured objects of the wrong
 * types, ClassCastException is thrown only at invoke time, not at construction.
 */
package composables;

import app.callbacks.SheetController;

import app.runtime.state.Composer;

import compose.EnterAnimation;
import compose.ExitAnimation;

import ui.Modifier;

import flow.Flow;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.data.system.component.SystemComponent;
import uk.co.lorvinix.android.ui.actuator_tests.components.NetworkStateCopmonentKt;
import uk.co.lorvinix.android.ui.add_system.instruction_view.InfoScreensKt;
import uk.co.lorvinix.android.ui.add_system.instruction_view.PrepareScreenViewModel;
import uk.co.lorvinix.android.ui.compose.elements.AnimatedVisibilityWithContentKt;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.levels.LevelsScreenKt;
import uk.co.lorvinix.android.ui.levels.LevelsViewModel;
import uk.co.lorvinix.android.ui.levels.OidLevelItemKt;
import uk.co.lorvinix.android.ui.levels.OidLevelItemState;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionViewModel;
import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.BottomSheetKt;
import uk.co.lorvinix.android.ui.statistics.screen.TimePeriod;
import uk.co.lorvinix.android.ui.statistics.screen.components.TimeSlotPickerKt;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewScreenKt;
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewViewModel;
import uk.co.lorvinix.android.utils.NetworkState;

public final class SwitchingFunction2 implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    /**
     * changed and changed1 pass through untouched as the two int arguments that every target takes
     * after its five objects.
     */
    public final int changed;
    public final int changed1;
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * Argument order is the contract here: first to fifth become the target's first five
     * parameters, so they must match the types the chosen kind casts to.
     */
    public SwitchingFunction2(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int changed1, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.kind) {
            case 0: {
                // Kind 0 expects a NetworkState, a Map, enter and exit animations and a
                // three-argument content function.
                return NetworkStateCopmonentKt.invokeNetworkStateComponent(((NetworkState)this.first), ((Map)this.second), ((EnterAnimation)this.third), ((ExitAnimation)this.fourth), ((Function3)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
            case 1: {
                // first is passed without a cast, so any value works for kind 1.
                return AnimatedVisibilityWithContentKt.updateAnimatedVisibilityWithContent(this.first, ((Modifier)this.second), ((EnterAnimation)this.third), ((ExitAnimation)this.fourth), ((Function3)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
            case 2: {
                return InfoScreensKt.recomposePrepareScreen(((MainAppState)this.first), ((Function0)this.second), ((Function0)this.third), ((Function0)this.fourth), ((PrepareScreenViewModel)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
            case 3: {
                return LevelsScreenKt.recomposeLevelsScreen(((MainAppState)this.first), ((SystemComponent)this.second), ((LevelsViewModel)this.third), ((Function1)this.fourth), ((Function0)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
            case 4: {
                return OidLevelItemKt.recomposeOidLevelItem(((Modifier)this.first), ((OidLevelItemState)this.second), ((String)this.third), ((Function1)this.fourth), ((Function1)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
            case 5: {
                return DirectConnectionScreenKt.restartDirectConnectionScreen(((MainAppState)this.first), ((Function0)this.second), ((Function0)this.third), ((DirectConnectionViewModel)this.fourth), ((Function0)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
            case 6: {
                // Kind 6 is the only case whose fourth object is a two-argument function.
                return BottomSheetKt.callBottomSheet(((Function0)this.first), ((SheetController)this.second), ((String)this.third), ((Function2)this.fourth), ((Function3)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
            case 7: {
                // Kind 7 takes a Flow as its second object, alongside a time slot and a period.
                return TimeSlotPickerKt.invokeTimeSlotPicker(((Modifier)this.first), ((Flow)this.second), ((TimeSlotUiElement.TimeSlot)this.third), ((TimePeriod)this.fourth), ((Function1)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
            default: {
                // This case is reached for 8 and for every other kind outside 0 to 7, including
                // negative values.
                return SystemOverviewScreenKt.renderSystemOverviewScreen(((SystemOverviewViewModel)this.first), ((Function0)this.second), ((Function1)this.third), ((Function0)this.fourth), ((Function0)this.fifth), this.changed, this.changed1, ((Composer)composer), ((Integer)changed).intValue());
            }
        }
    }
}
