/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping = false;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }
    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
}
