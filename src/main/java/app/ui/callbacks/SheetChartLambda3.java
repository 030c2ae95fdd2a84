/*
 * Packs two three-argument composable bodies into one Function3 class whose shared fields change
 * meaning with classId. The document constructor sets 0, and invoke then builds bottom-sheet
 * content inside a list scope. The chart constructor sets 1, and invoke then emits a chart card
 * item into a lazy list scope. Each branch casts the scope argument to the scope type its own
 * helper needs.
 */
package app.ui.callbacks;

import app.runtime.state.Composer;

import ui.Modifier;

import ui.layout.ListScopeHolder;

import lazylist.LazyListScope;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentOptionsBottomSheetKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartCardKt;
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class SheetChartLambda3 implements Function3 {
    // Selects which of the merged lambda bodies invoke runs.
    public final int classId;
    public final Object modifierOrAction;
    public final Object timeSlotOrAction;
    public final Object chartStateOrAction;
    /**
     * Typed as the common Function supertype so it can hold either the chart's first Function1
     * handler or the document sheet's fourth Function0 action.
     */
    public final Function handler;
    /**
     * Holds the DocumentState for classId 0 and the second Function1 handler for classId 1.
     */
    public final Object stateOrHandler;
    public final Function0 callback;

    public SheetChartLambda3(Modifier modifier, TimeSlotUiElement.TimeSlot timeSlot, ChartUiState chartState, Function1 firstHandler, Function1 secondHandler, Function0 callback) {
        this.classId = 1;
        this.modifierOrAction = modifier;
        this.timeSlotOrAction = timeSlot;
        this.chartStateOrAction = chartState;
        this.handler = firstHandler;
        this.stateOrHandler = secondHandler;
        this.callback = callback;
    }

    /**
     * The actions are stored out of parameter order, but invoke reads them back so that the helper
     * receives callback, action, secondAction, state, thirdAction and fourthAction, the order
     * given here.
     */
    public SheetChartLambda3(Function0 callback, Function0 action, Function0 secondAction, DocumentState state, Function0 thirdAction, Function0 fourthAction) {
        this.classId = 0;
        this.callback = callback;
        this.modifierOrAction = action;
        this.timeSlotOrAction = secondAction;
        this.stateOrHandler = state;
        this.chartStateOrAction = thirdAction;
        this.handler = fourthAction;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                return DocumentOptionsBottomSheetKt.buildBottomSheetContent(
                        this.callback,
                        (Function0) this.modifierOrAction,
                        (Function0) this.timeSlotOrAction,
                        (DocumentState) this.stateOrHandler,
                        (Function0) this.chartStateOrAction,
                        (Function0) this.handler,
                        (ListScopeHolder) scope,
                        (Composer) composer,
                        (Integer) changed);
            default:
                // Only classId 1 reaches this branch. Here callback is the sixth argument, after
                // both handlers.
                return ChartCardKt.chartCardItem(
                        (Modifier) this.modifierOrAction,
                        (TimeSlotUiElement.TimeSlot) this.timeSlotOrAction,
                        (ChartUiState) this.chartStateOrAction,
                        (Function1) this.handler,
                        (Function1) this.stateOrHandler,
                        this.callback,
                        (LazyListScope) scope,
                        (Composer) composer,
                        (Integer) changed);
        }
    }
}
