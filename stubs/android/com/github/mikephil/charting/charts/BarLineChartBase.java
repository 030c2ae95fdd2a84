/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with an x axis and two y axes; a tap highlights the nearest entry. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis axisLeft;
    protected YAxis axisRight;
    protected Transformer leftAxisTransformer;
    protected Transformer rightAxisTransformer;
    protected boolean drawGridBackground = false;
    protected boolean dragEnabled = true;
    protected boolean scaleXEnabled = true;
    protected boolean scaleYEnabled = true;
    protected float zoomX = 1f;
    protected float zoomY = 1f;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        leftAxisTransformer = new Transformer(viewPortHandler);
        rightAxisTransformer = new Transformer(viewPortHandler);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight; }
    public Transformer getTransformer(YAxis.AxisDependency which) { return which == YAxis.AxisDependency.LEFT ? leftAxisTransformer : rightAxisTransformer; }
    public boolean isInverted(YAxis.AxisDependency axis) { return getAxis(axis).isInverted(); }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }

    /** Multiplies the zoom; it never goes below 1 (no zoom), so a negative factor resets it. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The point x, y is ignored in this stub, while the library zooms around that point
        // through its view port.
        zoomX = Math.max(1f, zoomX * scaleX);
        zoomY = Math.max(1f, zoomY * scaleY);
        invalidate();
    }

    public float getZoomX() { return zoomX; }
    public float getZoomY() { return zoomY; }

    /** Horizontal room the x range gets on both sides beyond the data (bars need half a bar). */
    protected float xRangePadding() { return 0f; }

    @Override
    public void notifyDataSetChanged() {
        if (data == null) return;
        data.notifyDataChanged();
        float pad = xRangePadding();
        xAxis.calculate(data.getXMin() - pad, data.getXMax() + pad);
        axisLeft.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));
        prepareTransformers();
    }

    protected void prepareTransformers() {
        float xMin = xAxis.getAxisMinimum(), xRange = xAxis.getAxisMaximum() - xMin;
        leftAxisTransformer.prepareMatrixValuePx(xMin, xRange, axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum(), axisLeft.getAxisMinimum());
        leftAxisTransformer.setInverted(axisLeft.isInverted());
        rightAxisTransformer.prepareMatrixValuePx(xMin, xRange, axisRight.getAxisMaximum() - axisRight.getAxisMinimum(), axisRight.getAxisMinimum());
        rightAxisTransformer.setInverted(axisRight.isInverted());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        prepareTransformers();
        // Only the data, the highlights and the marker are drawn here. The library also draws the
        // grid, the axis lines, the labels, the legend and the description, and this stub paints
        // none of these, so setDrawGridBackground has no visible effect.
        if (renderer != null) {
            renderer.drawData(canvas);
            if (valuesToHighlight()) renderer.drawHighlighted(canvas, highlighted);
        }
        if (marker != null && valuesToHighlight()) {
            for (Highlight h : highlighted) {
                IDataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
                if (set == null) continue;
                Entry e = set.getEntryForXValue(h.getX(), h.getY());
                if (e == null) continue;
                MPPointD p = getTransformer(set.getAxisDependency()).getPixelForValues(h.getX(), h.getY());
                marker.refreshContent(e, h);
                marker.draw(canvas, (float) p.x, (float) p.y);
            }
        }
    }

    /** The entry nearest to a touch point, over all data sets; null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null) return null;
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled()) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            MPPointD value = trans.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x, Float.NaN);
            if (e == null) continue;
            MPPointD px = trans.getPixelForValues(e.getX(), e.getY());
            double d = Math.hypot(px.x - x, px.y - y);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i, set.getAxisDependency());
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        // Only a lifted finger is handled, as a tap. Unlike the library's touch listener, dragging
        // and pinching neither pan nor zoom, whatever the drag and scale flags say.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
        }
        return true;
    }
}
