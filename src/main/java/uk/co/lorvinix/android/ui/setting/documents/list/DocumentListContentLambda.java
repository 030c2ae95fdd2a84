/*
 * Packs three two-argument composable content blocks into one Function2 class: the document list,
 * the statistics screen and a chart card. Each constructor fixes kind and stores its arguments in
 * shared Object fields, and invoke casts them back according to kind, so the field names fit only
 * kind 0's layout. The composer and the unboxed Integer passed to invoke are appended after the
 * stored values in each call.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import I0.n0_2;
import I0.p_2;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.statistics.screen.StatisticsScreenKt;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsUiState;
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartCardKt;
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class DocumentListContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds a DocumentListState for kind 0, a StatisticsUiState for kind 1 and a
     * TimeSlotUiElement.TimeSlot for kind 2.
     */
    public final Object state;
    public final Function1 function;
    /**
     * Holds a Function1 for kind 0, a ManagedActivityResultLauncher for kind 1 and a ChartUiState
     * for kind 2.
     */
    public final Object launcher;
    /**
     * Holds an n0_2 for kind 0, an e9.i_2 for kind 1 and a Function0 for kind 2.
     */
    public final Object extra;
    public final Function0 callback;

    /**
     * Kind 0 takes its arguments in a different order from the one updateScreen receives them in,
     * so keep the field assignments in sync with the call in invoke.
     */
    public DocumentListContentLambda(n0_2 extra, Function0 callback, Function1 function, Function1 launcher, DocumentListState state) {
        kind = 0;
        this.state = state;
        this.function = function;
        this.launcher = launcher;
        this.extra = extra;
        this.callback = callback;
    }

    public DocumentListContentLambda(StatisticsUiState state, Function1 function, Function0 callback, ManagedActivityResultLauncher launcher, e9.i_2 extra) {
        kind = 1;
        this.state = state;
        this.function = function;
        this.callback = callback;
        this.launcher = launcher;
        this.extra = extra;
    }

    public DocumentListContentLambda(TimeSlotUiElement.TimeSlot state, ChartUiState launcher, Function1 function, Function0 callback, Function0 extra) {
        kind = 2;
        this.state = state;
        this.launcher = launcher;
        this.function = function;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 1: {
                p_2 composer = (p_2) first;
                int integer = (Integer) second;

                StatisticsUiState state = (StatisticsUiState) this.state;
                ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.launcher;
                e9.i_2 extra = (e9.i_2) this.extra;
                return StatisticsScreenKt.buildScreenContent(state, function, callback, launcher, extra, composer, integer);
            }

            case 2: {
                p_2 composer = (p_2) first;
                int integer = (Integer) second;

                TimeSlotUiElement.TimeSlot state = (TimeSlotUiElement.TimeSlot) this.state;
                ChartUiState launcher = (ChartUiState) this.launcher;
                Function0 extra = (Function0) this.extra;
                return ChartCardKt.chartCardBody(state, launcher, function, callback, extra, composer, integer);
            }

            // Kind 0 is the default branch, so any kind not matched above is treated as document
            // list content and must hold the kind 0 field types.
            default: {
                p_2 composer = (p_2) first;
                int n = (Integer) second;

                DocumentListState state = ((DocumentListState) this.state);
                Function1 launcher = (Function1) this.launcher;
                n0_2 extra = (n0_2) this.extra;
                return DocumentListScreenKt.updateScreen(state, function, launcher, extra, callback, composer, n);
            }
        }
    }
}
