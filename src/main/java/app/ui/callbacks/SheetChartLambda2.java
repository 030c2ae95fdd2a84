/*
 * Wraps two unrelated two-argument composable bodies in one Function2 class whose fields are
 * shared, with each field's runtime type set by the constructor that ran. The chart constructor
 * sets classId 1 and the document constructor sets classId 0. No other code assigns classId, so it
 * only ever holds those two values. invoke casts each shared field back to the type that
 * constructor stored and forwards it, with the composer and change value it receives, to either
 * the document options sheet or the chart composable.
 */
package app.ui.callbacks;

import app.callbacks.SheetController;

import app.runtime.state.Composer;

import ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.ZoneId;

import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentOptionsBottomSheetKt;
import uk.co.lorvinix.android.ui.statistics.screen.ChartType;
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartComposableKt;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class SheetChartLambda2 implements Function2 {
    // Selects which of the merged lambda bodies invoke runs.
    public final int classId;
    /**
     * Each Object field holds a chart argument for classId 1 and a document-sheet argument for
     * classId 0. The casts in invoke must stay in step with the assignments in both constructors,
     * or invoke throws ClassCastException.
     */
    public final Object modifierOrState;
    public final Object timeSlotOrAction;
    public final Object slotsOrAction;
    public final Object zoneOrAction;
    public final Object chartTypeOrAction;
    public final Object handlerOrSheet;
    public final Function0 callback;
    /**
     * width and height are stored unchanged and forwarded as the last two int arguments in both
     * branches.
     */
    public final int width;
    public final int height;

    public SheetChartLambda2(Modifier modifier, TimeSlotUiElement.TimeSlot timeSlot, List slots, ZoneId zoneId, ChartType chartType, Function1 handler, Function0 callback, int width, int height) {
        this.classId = 1;
        this.modifierOrState = modifier;
        this.timeSlotOrAction = timeSlot;
        this.slotsOrAction = slots;
        this.zoneOrAction = zoneId;
        this.chartTypeOrAction = chartType;
        this.handlerOrSheet = handler;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    /**
     * callback is the second parameter here but the seventh in the chart constructor. Both
     * constructors write the same field, and each branch of invoke places it where its own helper
     * takes it.
     */
    public SheetChartLambda2(DocumentState state, Function0 callback, Function0 action, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, SheetController sheet, int width, int height) {
        this.classId = 0;
        this.modifierOrState = state;
        this.callback = callback;
        this.timeSlotOrAction = action;
        this.slotsOrAction = secondAction;
        this.zoneOrAction = thirdAction;
        this.chartTypeOrAction = fourthAction;
        this.handlerOrSheet = sheet;
        this.width = width;
        this.height = height;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                // changed is cast to Integer, so the caller must pass a boxed int; any other type
                // raises ClassCastException.
                return DocumentOptionsBottomSheetKt.updateDocumentOptionsBottomSheet(
                        (DocumentState) this.modifierOrState,
                        this.callback,
                        (Function0) this.timeSlotOrAction,
                        (Function0) this.slotsOrAction,
                        (Function0) this.zoneOrAction,
                        (Function0) this.chartTypeOrAction,
                        (SheetController) this.handlerOrSheet,
                        this.width,
                        this.height,
                        (Composer) composer,
                        (Integer) changed);
            // Reached only with classId 1, the value the chart constructor sets.
            default:
                return ChartComposableKt.invokeChartComposable(
                        (Modifier) this.modifierOrState,
                        (TimeSlotUiElement.TimeSlot) this.timeSlotOrAction,
                        (List) this.slotsOrAction,
                        (ZoneId) this.zoneOrAction,
                        (ChartType) this.chartTypeOrAction,
                        (Function1) this.handlerOrSheet,
                        this.callback,
                        this.width,
                        this.height,
                        (Composer) composer,
                        (Integer) changed);
        }
    }
}
