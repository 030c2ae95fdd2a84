/*
 * Single-method listener that receives a typeface once one is available.
 */
package ui.textappearance;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceLoaded(Typeface typeface);
}
