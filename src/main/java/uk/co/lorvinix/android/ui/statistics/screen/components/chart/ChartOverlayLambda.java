/*
 * Bundles two composable callbacks for the chart's highlight overlay into one Function2. Both
 * cases receive the same captured overlay data and chart UI state, plus the Composer and int from
 * invoke. classId only chooses whether highlightOverlay or highlightOverlayContent receives them.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart;

import app.runtime.state.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightOverlayData;
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState;

public final class ChartOverlayLambda implements Function2 {
    // Selects which of the bundled lambda bodies invoke runs
    public final int classId;
    public final ChartHighlightOverlayData overlayData;
    public final ChartUiState uiState;

    public ChartOverlayLambda(ChartHighlightOverlayData chartHighlightOverlayData, ChartUiState chartUiState, int classId) {
        this.classId = classId;
        this.overlayData = chartHighlightOverlayData;
        this.uiState = chartUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer. It is unboxed once here and passed on
        // unchanged to whichever helper runs, and a null throws NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        ChartHighlightOverlayData chartHighlightOverlayData = this.overlayData;
        ChartUiState chartUiState = this.uiState;
        switch (i) {
            case 0:
                return ChartCardKt.highlightOverlay(chartHighlightOverlayData, chartUiState, composer, intValue);
            default:
                return ChartCardKt.highlightOverlayContent(chartHighlightOverlayData, chartUiState, composer, intValue);
        }
    }
}
