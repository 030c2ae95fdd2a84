/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view holding chart data, its axes' settings, the highlighted values and a selection listener. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T data = null;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected final ChartAnimator animator = new ChartAnimator();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected DataRenderer renderer = null;
    protected IMarker marker = null;
    protected OnChartValueSelectedListener selectionListener = null;
    protected Highlight[] highlighted = new Highlight[0];
    protected String noDataText = "No chart data available.";
    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); init(); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); init(); }

    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    protected void init() { setWillNotDraw(false); }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        highlighted = new Highlight[0];
        notifyDataSetChanged();
        invalidate();
    }

    /** Drops the data and every highlight. */
    public void clear() {
        data = null;
        highlighted = new Highlight[0];
        invalidate();
    }

    public abstract void notifyDataSetChanged();

    public boolean isEmpty() { return data == null || data.getEntryCount() <= 0; }
    public void setNoDataText(String text) { noDataText = text; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public DataRenderer getRenderer() { return renderer; }
    public void setRenderer(DataRenderer renderer) { if (renderer != null) this.renderer = renderer; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public Highlight[] getHighlighted() { return highlighted; }
    public boolean valuesToHighlight() { return highlighted != null && highlighted.length > 0 && highlighted[0] != null; }

    /** Highlights the given values without calling the listener; null or empty clears. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null ? new Highlight[0] : highs;
        invalidate();
    }

    /** Highlights one value (null clears) and, if asked, tells the listener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null && data != null) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(high.getDataSetIndex());
            e = set == null ? null : set.getEntryForXValue(high.getX(), high.getY());
        }
        highlighted = (high == null || e == null) ? new Highlight[0] : new Highlight[]{high};
        if (callListener && selectionListener != null) {
            if (valuesToHighlight()) selectionListener.onValueSelected(e, high);
            else selectionListener.onNothingSelected();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h, 0f);
        notifyDataSetChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) { }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null && noDataText != null && !noDataText.isEmpty()) {
            // infoPaint keeps its default left alignment here, so the text starts at the centre,
            // while the library centres it.
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
        }
    }
}
