/*
 * Holds the colors, gradient stops, path and paints for drawing a shadow. The static stop arrays
 * are shared by all instances, while each instance builds its own paints.
 */
package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {

  /**
   * Java starts all entries at 0, which is fully transparent black; the array is shared and
   * mutable across instances.
   */
  public static final int[] startColors = new int[3];

  /** Positions of the color stops matching {@link #startColors}. */
  public static final float[] startPositions = {0, 0.5f, 1f};

  public static final int[] endColors = new int[4];

  /** Positions of the color stops matching {@link #endColors}. */
  public static final float[] endPositions = {0, 0, 0.5f, 1f};

  /** Path used for drawing shadow. */
  public final Path path = new Path();

  public final Paint transparentPaint;
  public final Paint edgePaint;
  public final Paint ambientPaint;

  /** Copy of {@link #edgePaint}. */
  public final Paint edgeCopyPaint;

  public final int ambientColor;
  public final int penumbraColor;
  public final int umbraColor;

  public ShadowPaints() {
    // Alpha 68 of 255 on black gives 0x44000000, about 27% opacity; 20 gives 0x14000000, and 0 is
    // fully transparent.
    ambientColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
    penumbraColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
    umbraColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);
    ambientPaint = new Paint();
    ambientPaint.setColor(ambientColor);
    transparentPaint = new Paint();
    transparentPaint.setColor(Color.TRANSPARENT);
    edgePaint = new Paint(Paint.DITHER_FLAG);
    edgePaint.setStyle(Paint.Style.FILL);
    // Copied after setStyle, so the copy also gets the dither flag and FILL style.
    edgeCopyPaint = new Paint(edgePaint);
  }
}
