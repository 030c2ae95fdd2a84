/*
 * Combines the item content of six lists, pagers and tab sets into one four-argument Compose
 * lambda. Each instance keeps three captured objects and a case index. invoke combines those
 * captures with the caller's scope, index, composer and changed arguments, casts everything to the
 * types of the function that caseIndex selects, and returns that function's result. The captures
 * are set once in the constructor, so one instance can draw every item the host asks for.
 */
package Na;

import I0.ComposeState;
import I0.Composer;
import I0.n0_2;

import L4.LocalizedText;

import ui.layout.LazyScope;
import ui.layout.SwipeScope;

import j5.PagerScope;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.LazyItemScope;

import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailViewModel;
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewViewModel;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchViewModel;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.compose.scaffolds.SearchableTabScaffoldKt;
import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig;
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.components.ElectricityTariffsContentKt;
import uk.co.lorvinix.android.ui.levels.LevelsScreenKt;
import uk.co.lorvinix.android.ui.levels.LevelsViewModel;

public final class ScreenContentLambda4 implements Function4 {
   /**
    * Values 0 to 4 select a named branch; any other value reaches the levels tab branch.
    */
   public final int caseIndex;
   /**
    * Each capture is cast according to caseIndex, so a mismatched capture only fails when an item
    * is drawn.
    */
   public final Object firstCapture;
   public final Object secondCapture;
   public final Object thirdCapture;

   public ScreenContentLambda4(Object firstCapture, Object secondCapture, Object thirdCapture, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstCapture = firstCapture;
      this.secondCapture = secondCapture;
      this.thirdCapture = thirdCapture;
   }

   @Override // kotlin.jvm.functions.Function4
   public final Object invoke(Object scope, Object index, Object composer, Object changed) {
      switch (caseIndex) {
         case 0:
            // The sticky header takes its text and two actions from the captures and gets its
            // scope and index from the caller.
            return ElectricityTariffsContentKt.addStickyTariffHeader(
                  (LocalizedText) firstCapture,
                  (Function0) secondCapture,
                  (Function0) thirdCapture,
                  (LazyItemScope) scope,
                  (Integer) index,
                  (Composer) composer,
                  (Integer) changed
            );

         case 1:
            return TestDetailScreenKt.pagerPage(
                  (n0_2) firstCapture,
                  (ComposeState) secondCapture,
                  (TestDetailViewModel) thirdCapture,
                  (PagerScope) scope,
                  (Integer) index,
                  (Composer) composer,
                  (Integer) changed
            );

         case 2:
            return OverviewScreenKt.PagerPageContent(
                  (n0_2) firstCapture,
                  (ComposeState) secondCapture,
                  (OverviewViewModel) thirdCapture,
                  (PagerScope) scope,
                  (Integer) index,
                  (Composer) composer,
                  (Integer) changed
            );

         case 3:
            return SystemSearchScreenKt.systemListItem(
                  (SystemSearchViewModel) firstCapture,
                  (MainAppState) secondCapture,
                  (ComposeState) thirdCapture,
                  (LazyItemScope) scope,
                  (Integer) index,
                  (Composer) composer,
                  (Integer) changed
            );

         case 4:
            // The second capture is itself a Function4, so this case hands page drawing to a
            // nested lambda of the same shape.
            return SearchableTabScaffoldKt.pageContent(
                  (LazyScope) firstCapture,
                  (Function4) secondCapture,
                  (List) thirdCapture,
                  (PagerScope) scope,
                  (Integer) index,
                  (Composer) composer,
                  (Integer) changed
            );

         default:
            // The scope is cast to SwipeScope and the second argument to TabConfig, so this branch
            // cannot be reached from a plain indexed list or pager.
            return LevelsScreenKt.renderTabContent(
                  (MainAppState) firstCapture,
                  (LevelsViewModel) secondCapture,
                  (ComposeState) thirdCapture,
                  (SwipeScope) scope,
                  (TabConfig) index,
                  (Composer) composer,
                  (Integer) changed
            );
      }
   }
}
