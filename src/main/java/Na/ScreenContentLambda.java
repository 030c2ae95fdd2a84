/*
 * Implements one Compose content lambda for ten screen calls: each instance holds four untyped
 * captures, an int capture and a case index. invoke(composer, changed) casts the captures to the
 * parameter types of the function that caseIndex selects, then calls that function. The general
 * constructor takes the index directly. The three typed constructors fix cases 6, 7 and 5 and put
 * their arguments into the slots that invoke reads for that case. All fields are final, so one
 * instance can be invoked again on each recomposition.
 */
package Na;

import I0.Composer;
import I0.ComposerHelper;

import K4.Loadable;

import L4.LocalizedText;

import Q0.ComposeContentLambda;

import V0.Alignment2;
import V0.Modifier;

import V1.ButtonRow;

import ui.layout.LazyScope;

import e9.i_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import s1.StatusIndicatorState;

import t4.TabBar;
import t4.TabData;

import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenKt;
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenState;
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewViewModel;
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeScreenKt;
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeViewModel;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.components.ElectricityTariffsContentKt;
import uk.co.lorvinix.android.ui.shared.BasicInfoScreenKt;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsScreenKt;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTileSection;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsUiState;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.ProgressArtboardType;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.ProgressTileKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.TimeFrameTilesKt;

// Forwards its captured values to a composable selected by caseIndex.
public final class ScreenContentLambda implements Function2{
   /**
    * Values 0 to 8 pick a named branch in invoke; any other value falls through to the time-frame
    * popup default.
    */
   public final int caseIndex;
   /**
    * The slots have no fixed meaning; invoke casts them per case, so a capture of the wrong type
    * fails with ClassCastException when the lambda is invoked, not when it is built.
    */
   public final Object firstCapture;
   public final Object secondCapture;
   public final Object thirdCapture;
   public final Object fourthCapture;
   public final int intCapture;

   /**
    * Callers must order the captures to match the casts in the branch chosen by caseIndex.
    */
   public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int intCapture, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstCapture = first;
      this.secondCapture = second;
      this.thirdCapture = third;
      this.fourthCapture = fourth;
      this.intCapture = intCapture;
   }

   /**
    * changed must be a boxed Integer because it is unboxed before the switch; cases 1 to 3 ignore
    * that value and derive their flags from intCapture instead.
    */
   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object composer, Object changed) {
      Object fourth = this.fourthCapture;
      Object second = this.secondCapture;
      Object third = this.thirdCapture;
      Object first = this.firstCapture;
      int intValue = ((Integer) changed).intValue();
      switch (this.caseIndex) {
         case 0:
            return ElectricityTariffsContentKt.electricityTariffsContent((LocalizedText) first, (Function0) second, (Function0) third, (List) fourth, this.intCapture, (Composer) composer, intValue);
         case 1:
            ((Integer) changed).intValue();
            ((ComposeContentLambda) first).invoke(second, third, fourth, (Composer) composer, ComposerHelper.updateChangedFlags(this.intCapture) | 1);
            return Unit.INSTANCE;
         case 2:
            ((Integer) changed).intValue();
            // Here the low bit is set before updateChangedFlags runs, so an intCapture of 6
            // reaches the helper as 7.
            ButtonRow.render((Function3) first, (Modifier) second, (Function1) third, (Function1) fourth, (Composer) composer, ComposerHelper.updateChangedFlags(this.intCapture | 1));
            return Unit.INSTANCE;
         case 3:
            ((Integer) changed).intValue();
            TabBar.render((Modifier) first, (TabData) second, (Alignment2) third, (StatusIndicatorState) fourth, (Composer) composer, ComposerHelper.updateChangedFlags(this.intCapture | 1));
            return Unit.INSTANCE;
         case 4:
            return ConfigurationReviewScreenKt.showConfigurationContent((ConfigurationReviewScreenState) first, (LazyScope) second, (ConfigurationReviewViewModel) third, (Function1) fourth, this.intCapture, (Composer) composer, intValue);
         case 5:
            // The view model is read from the fourth slot and the actions from the second and
            // third, following the typed constructor's layout rather than the call's argument
            // order.
            return BoilerModeScreenKt.boilerModeScreenUpdate((MainAppState) first, (BoilerModeViewModel) fourth, (Function0) second, (Function0) third, this.intCapture, (Composer) composer, intValue);
         case 6:
            return BasicInfoScreenKt.composeToolbarView((String) first, this.intCapture, (Integer) fourth, (Function0) second, (Function0) third, (Composer) composer, intValue);
         case 7:
            return StatisticsScreenKt.recomposeScreen((Function0) second, (StatisticsUiState) first, (i_2) third, (Function1) fourth, this.intCapture, (Composer) composer, intValue);
         case 8:
            return ProgressTileKt.RiveProgressTileWrapper((LocalizedText) first, (ProgressArtboardType) second, (Loadable) third, (Loadable) fourth, this.intCapture, (Composer) composer, intValue);
         default:
            // A caseIndex outside 0 to 8 lands here, so a wrong index either renders this popup or
            // fails on the casts.
            return TimeFrameTilesKt.timeFramePopupContentWrapper((StatisticsTimeFrameTileSection) first, (LocalTime) second, (LocalDate) third, (LocalTime) fourth, this.intCapture, (Composer) composer, intValue);
      }
   }

   /**
    * Puts text in the first slot, number in the fourth and the actions in the second and third,
    * which is the layout case 6 reads.
    */
   public ScreenContentLambda(String text, int intCapture, Integer number, Function0 firstAction, Function0 secondAction) {
      this.caseIndex = 6;
      this.firstCapture = text;
      this.intCapture = intCapture;
      this.fourthCapture = number;
      this.secondCapture = firstAction;
      this.thirdCapture = secondAction;
   }

   public ScreenContentLambda(Function0 action, StatisticsUiState uiState, i_2 source, Function1 callback, int intCapture) {
      this.caseIndex = 7;
      this.secondCapture = action;
      this.firstCapture = uiState;
      this.thirdCapture = source;
      this.fourthCapture = callback;
      this.intCapture = intCapture;
   }

   /**
    * Puts the view model in the fourth slot so the two actions occupy the second and third slots,
    * as case 5 expects.
    */
   public ScreenContentLambda(MainAppState appState, BoilerModeViewModel viewModel, Function0 firstAction, Function0 secondAction, int intCapture) {
      this.caseIndex = 5;
      this.firstCapture = appState;
      this.fourthCapture = viewModel;
      this.secondCapture = firstAction;
      this.thirdCapture = secondAction;
      this.intCapture = intCapture;
   }
}
