/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart and their combined bounds. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> dataSets;
    protected float xMin, xMax, leftMin, leftMax, rightMin, rightMax;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE;
        leftMin = Float.MAX_VALUE; leftMax = -Float.MAX_VALUE;
        rightMin = Float.MAX_VALUE; rightMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                leftMin = Math.min(leftMin, set.getYMin());
                leftMax = Math.max(leftMax, set.getYMax());
            } else {
                rightMin = Math.min(rightMin, set.getYMin());
                rightMax = Math.max(rightMax, set.getYMax());
            }
        }
    }

    public List<T> getDataSets() { return dataSets; }
    public T getDataSetByIndex(int index) { return index < 0 || index >= dataSets.size() ? null : dataSets.get(index); }
    public int getDataSetCount() { return dataSets.size(); }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }

    /**
     * Empty data gives 0 here, while the library returns the Float.MAX_VALUE start value
     * unchanged.
     */
    public float getXMin() { return xMin == Float.MAX_VALUE ? 0f : xMin; }
    public float getXMax() { return xMax == -Float.MAX_VALUE ? 0f : xMax; }

    /**
     * With no set on the asked axis this gives 0, where the library falls back to the other axis's
     * value.
     */
    public float getYMin(YAxis.AxisDependency axis) {
        float v = axis == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
        return v == Float.MAX_VALUE ? 0f : v;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float v = axis == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
        return v == -Float.MAX_VALUE ? 0f : v;
    }
}
