/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.animation;

/** Animation phases; without animations both stay at 1 (everything fully shown). */
public class ChartAnimator {
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public float getPhaseX() { return phaseX; }
    public float getPhaseY() { return phaseY; }
    public void setPhaseX(float phase) { phaseX = phase; }
    public void setPhaseY(float phase) { phaseY = phase; }
}
