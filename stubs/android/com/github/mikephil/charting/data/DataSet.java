/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its colours and settings. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> entries;
    protected String label;
    protected List<Integer> colors = new ArrayList<>();
    protected YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    protected boolean highlightEnabled = true;
    protected boolean drawValues = true;
    protected boolean drawIcons = true;
    protected int highLightColor = Color.rgb(255, 187, 115);
    protected float xMin, xMax, yMin, yMax;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE; yMin = Float.MAX_VALUE; yMax = -Float.MAX_VALUE;
        for (T e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public List<T> getEntries() { return entries; }
    @Override public String getLabel() { return label; }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public T getEntryForIndex(int index) { return entries.get(index); }

    /**
     * Scans all entries, so they need not be sorted by x, while the library binary-searches and
     * expects entries sorted by x. On equal distance the earlier entry stays unless the later one
     * is closer to closestToY.
     */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        for (T e : entries) {
            if (best == null) {
                best = e;
                continue;
            }
            float d = Math.abs(e.getX() - xValue), bd = Math.abs(best.getX() - xValue);
            if (d < bd || (d == bd && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
    /**
     * With no colours this gives black, while the library's get(0) on an empty list throws.
     */
    @Override public int getColor() { return colors.isEmpty() ? Color.BLACK : colors.get(0); }
    public void setColor(int color) { colors.clear(); colors.add(color); }
    @Override public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    @Override public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    @Override public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawIconsEnabled() { return drawIcons; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
}
