/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), because MPAndroidChart is not served
 * by Maven Central. Only the members the app calls; it keeps the data it is given and draws plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private final List<Integer> circleColors = new ArrayList<>();
    private float lineWidth = 2.5f;
    private boolean drawCircles = true;
    private boolean drawHorizontalHighlightIndicator = true;
    private float[] highlightDash = null;
    private Drawable fillDrawable = null;
    private int fillAlpha = 85;
    private boolean drawFilled = false;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public void setCircleColor(int color) { circleColors.clear(); circleColors.add(color); }
    public List<Integer> getCircleColors() { return circleColors; }
    /**
     * Width stays in the units given, while the library's setLineWidth converts it from dp to
     * pixels.
     */
    @Override public float getLineWidth() { return lineWidth; }

    /** Between 0.2 and 10, as in the library. */
    public void setLineWidth(float width) { lineWidth = Math.max(0.2f, Math.min(10f, width)); }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlightIndicator; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlightIndicator = enabled; }
    /**
     * Only keeps the three numbers, while the library builds a dash effect from them.
     */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { highlightDash = new float[]{lineLength, spaceLength, phase}; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
}
