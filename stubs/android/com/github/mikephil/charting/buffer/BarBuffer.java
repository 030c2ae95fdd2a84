/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Four floats per bar, left, top, right and bottom, in value space until transformed. */
public class BarBuffer {
    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int dataSetIndex = 0;
    protected boolean inverted = false;
    protected float barWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) { buffer = new float[size]; }

    public void setPhases(float phaseX, float phaseY) { this.phaseX = phaseX; this.phaseY = phaseY; }
    public void setDataSet(int index) { dataSetIndex = index; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }
    public void setBarWidth(float barWidth) { this.barWidth = barWidth; }
    public int size() { return index; }

    public void feed(IBarDataSet data) {
        index = 0;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) continue;
            float y = e.getY() * phaseY;
            float top = y >= 0 ? y : 0f;
            float bottom = y <= 0 ? y : 0f;
            if (inverted) {
                float t = top;
                top = bottom;
                bottom = t;
            }
            buffer[index++] = e.getX() - barWidth / 2f;
            buffer[index++] = top;
            buffer[index++] = e.getX() + barWidth / 2f;
            buffer[index++] = bottom;
        }
    }
}
