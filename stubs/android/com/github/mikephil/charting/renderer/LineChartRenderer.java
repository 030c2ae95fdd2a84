/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each set as a straight polyline in its colour; a highlight as a vertical line. */
public class LineChartRenderer extends DataRenderer {
    protected LineChart chart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = chart.getLineData();
        if (data == null) return;
        paintRender.setStyle(android.graphics.Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            int n = set.getEntryCount();
            if (n < 2) continue;
            // Draws straight segments only, with y scaled by phaseY, and unlike the library draws
            // no circles, fill, curves or phaseX cut.
            float[] pts = new float[(n - 1) * 4];
            for (int i = 0; i < n - 1; i++) {
                Entry a = set.getEntryForIndex(i);
                Entry b = set.getEntryForIndex(i + 1);
                pts[i * 4] = a.getX();
                pts[i * 4 + 1] = a.getY() * animator.getPhaseY();
                pts[i * 4 + 2] = b.getX();
                pts[i * 4 + 3] = b.getY() * animator.getPhaseY();
            }
            chart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            paintRender.setColor(set.getColor());
            paintRender.setStrokeWidth(set.getLineWidth());
            c.drawLines(pts, paintRender);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            Transformer trans = chart.getTransformer(h.getAxis() == null ? com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT : h.getAxis());
            MPPointD p = trans.getPixelForValues(h.getX(), h.getY());
            // Only a vertical line, while the library adds a horizontal one when the set enables
            // it and uses the set's highlight colour.
            c.drawLine((float) p.x, viewPortHandler.contentTop(), (float) p.x, viewPortHandler.contentBottom(), paintHighlight);
        }
    }
}
