/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) { this.x = x; this.y = y; }
}
