/*
 * Builds tinted color state lists from a base ColorStateList, doubling the alpha of each resolved
 * color, and supplies a transparent fallback for null lists.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class TintUtils {
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE = {
            android.R.attr.state_selected,
            android.R.attr.state_pressed
    };
    public static final int[] SELECTED_STATE = {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE = {
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };

    /**
     * Order matters, because ColorStateList uses the first matching spec: selected wins over
     * focused, and the NOTHING entry catches every other state. The selected entry takes the color
     * the base shows when selected and pressed. The fallback entry takes the color it shows when
     * pressed.
     */
    public static ColorStateList createColorStateList(ColorStateList baseColor) {
        int[][] states = new int[3][];
        int[] colors = new int[3];
        states[0] = SELECTED_STATE;
        colors[0] = resolveStateColor(baseColor, SELECTED_PRESSED_STATE);
        states[1] = FOCUSED_STATE;
        colors[1] = resolveStateColor(baseColor, FOCUSED_STATE);
        states[2] = StateSet.NOTHING;
        colors[2] = resolveStateColor(baseColor, PRESSED_STATE);
        return new ColorStateList(states, colors);
    }

    /**
     * A null list yields 0, which stays 0 after the alpha step. Example: alpha 64 becomes 128,
     * while alpha 200 would give 400 and ends at 255; the RGB channels are kept.
     */
    public static int resolveStateColor(ColorStateList colorStateList, int[] stateSet) {
        int baseColor = colorStateList != null
                ? colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor())
                : 0;
        // Scale the alpha channel by 2x (capped at 255)
        return ColorUtils.setAlphaComponent(
                baseColor,
                Math.min(Color.alpha(baseColor) * 2, 255)
        );
    }

    public static ColorStateList withDefaultColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0) {
                // Result is discarded
                Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0));
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0); // returns fully transparent color
    }
}
