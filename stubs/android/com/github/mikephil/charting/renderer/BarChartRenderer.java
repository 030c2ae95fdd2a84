/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each bar as a filled rectangle in its set's colour. */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider chart;
    protected BarBuffer[] barBuffers = new BarBuffer[0];

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    public void initBuffers() {
        BarData data = chart.getBarData();
        barBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < barBuffers.length; i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            barBuffers[i] = new BarBuffer(set.getEntryCount() * 4, data.getDataSetCount(), set.isStacked());
        }
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = chart.getBarData();
        if (data == null) return;
        initBuffers();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) drawDataSet(c, set, i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = barBuffers[index];
        buffer.setPhases(animator.getPhaseX(), animator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(chart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(chart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        // Every bar gets one paint colour, the set's first, while with several colours the library
        // gives bar k colour k modulo their count.
        paintRender.setColor(dataSet.getColor());
        for (int j = 0; j + 3 < buffer.size(); j += 4) {
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], paintRender);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = chart.getBarData();
        if (data == null) return;
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            float half = data.getBarWidth() / 2f;
            RectF r = new RectF(e.getX() - half, Math.max(e.getY(), 0f), e.getX() + half, Math.min(e.getY(), 0f));
            chart.getTransformer(set.getAxisDependency()).rectToPixelPhase(r, animator.getPhaseY());
            // Outlined with DataRenderer's plain stroke paint, while the library fills with the
            // set's highlight colour and alpha and, for stacked bars, marks only the chosen part.
            c.drawRect(r, paintHighlight);
        }
    }
}
