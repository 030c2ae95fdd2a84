/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's drawing area (the view less its offsets), in pixels. */
public class ViewPortHandler {
    protected final RectF contentRect = new RectF();
    protected float chartWidth = 0f;
    protected float chartHeight = 0f;

    public void setChartDimens(float width, float height, float offset) {
        chartWidth = width;
        chartHeight = height;
        contentRect.set(offset, offset, Math.max(offset, width - offset), Math.max(offset, height - offset));
    }

    public RectF getContentRect() { return contentRect; }
    public float contentLeft() { return contentRect.left; }
    public float contentRight() { return contentRect.right; }
    public float contentTop() { return contentRect.top; }
    public float contentBottom() { return contentRect.bottom; }
    public float contentWidth() { return contentRect.width(); }
    public float contentHeight() { return contentRect.height(); }
    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }

    public boolean isInBoundsLeft(float x) { return contentRect.left <= x + 1f; }
    public boolean isInBoundsRight(float x) { return contentRect.right >= ((int) (x * 100f)) / 100f - 1f; }
    public boolean isInBoundsX(float x) { return isInBoundsLeft(x) && isInBoundsRight(x); }
}
