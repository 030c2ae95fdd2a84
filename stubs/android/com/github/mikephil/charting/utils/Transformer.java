/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps values (x, y) to pixels inside the view port, linearly. */
public class Transformer {
    protected final ViewPortHandler viewPortHandler;
    private float xMin = 0f, xRange = 1f, yMin = 0f, yRange = 1f;
    private boolean inverted = false;

    public Transformer(ViewPortHandler viewPortHandler) { this.viewPortHandler = viewPortHandler; }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    public void setInverted(boolean inverted) { this.inverted = inverted; }

    private float px(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth();
    }

    private float py(float y) {
        float f = (y - yMin) / yRange * viewPortHandler.contentHeight();
        return inverted ? viewPortHandler.contentTop() + f : viewPortHandler.contentBottom() - f;
    }

    /** Points as x, y pairs, converted in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = px(pts[i]);
            pts[i + 1] = py(pts[i + 1]);
        }
    }

    public void rectToPixelPhase(RectF r, float phaseY) {
        float left = px(r.left), right = px(r.right);
        float top = py(r.top * phaseY), bottom = py(r.bottom * phaseY);
        r.set(left, Math.min(top, bottom), right, Math.max(top, bottom));
    }

    public MPPointD getPixelForValues(float x, float y) { return new MPPointD(px(x), py(y)); }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float vx = xMin + (x - viewPortHandler.contentLeft()) / Math.max(1f, viewPortHandler.contentWidth()) * xRange;
        float vy = yMin + (viewPortHandler.contentBottom() - y) / Math.max(1f, viewPortHandler.contentHeight()) * yRange;
        return new MPPointD(vx, vy);
    }
}
