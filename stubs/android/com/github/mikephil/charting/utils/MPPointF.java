/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() { }

    public MPPointF(float x, float y) { this.x = x; this.y = y; }
}
