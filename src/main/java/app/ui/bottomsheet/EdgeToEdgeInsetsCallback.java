/*
 * BottomSheetDialog2 creates one of these for each insets dispatch to the sheet container and
 * attaches it to the behavior in place of the previous one. The sheet background's lightness is
 * computed once at construction, and the window's own status bar appearance is captured when
 * setWindow receives a new window. updatePadding runs on every slide and state change, comparing
 * the sheet's top with the top system inset.
 */
package app.ui.bottomsheet;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.drawable.DrawableUtils;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Пока bottom sheet заходит под верхний системный инсет, добавляет ему верхний отступ
 * и выставляет вид статус-бара по фону листа; когда лист уходит ниже, возвращает
 * исходный вид статус-бара и убирает отступ.
 */
public final class EdgeToEdgeInsetsCallback extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * Null when no background colour could be found; updatePadding then falls back to
     * lightAppearance.
     */
    public final Boolean lightBackground;
    /**
     * Fixed for this callback's life; changed insets produce a new callback instead.
     */
    public final WindowInsetsCompat insets;

    public Window window;

    /**
     * The window's light-status-bar flag as it was when setWindow received that window; it is
     * restored once the sheet moves below the inset.
     */
    public boolean lightAppearance;

    public EdgeToEdgeInsetsCallback(View view, WindowInsetsCompat insets) {
        this.insets = insets;
        lightBackground = isLightBackground(view);
    }

    /**
     * @return {@code true}/{@code false} — фон sheet светлый/тёмный;
     * {@code null} — фон неизвестен.
     */
    private static Boolean isLightBackground(View view) {
        // Color sources in order: the behavior's background (the shape drawable it sets on the
        // sheet), then the view's background tint, then the color of the view's drawable.
        Drawable bg = view.getBackground();
        ColorStateList color;
        if (bg instanceof MaterialShapeDrawable) {
            color = ((MaterialShapeDrawable) bg).getFillColor();
        } else {
            color = ViewCompat.getBackgroundTintList(view);
        }
        if (color != null) {
            return MaterialColors.isColorLight(color.getDefaultColor());
        }

        ColorStateList tint = DrawableUtils.getColorStateListOrNull(bg);
        Integer solidColor = tint != null
                ? tint.getDefaultColor()
                : null;
        if (solidColor != null) {
            return MaterialColors.isColorLight(solidColor);
        }

        return null;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        updatePadding(bottomSheet);
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        updatePadding(bottomSheet);
    }

    public final void updatePadding(View bottomSheet) {
        int top = bottomSheet.getTop();
        WindowInsetsCompat insets = this.insets;
        // Example: a top inset of 60 and a sheet top of 20 take this branch and set the top
        // padding to 40, keeping content out of the status bar area. A top of 60 or more falls
        // through.
        if (top < insets.getSystemWindowInsetTop()) {
            if (window != null) {
                boolean lightStatusBar = lightBackground == null ? lightAppearance : lightBackground;
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
            }
            bottomSheet.setPadding(
                    bottomSheet.getPaddingLeft(),
                    insets.getSystemWindowInsetTop() - bottomSheet.getTop(),
                    bottomSheet.getPaddingRight(),
                    bottomSheet.getPaddingBottom());
        } else if (bottomSheet.getTop() != 0) {
            if (window != null) {
                boolean savedAppearance = lightAppearance;
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(savedAppearance);
            }
            bottomSheet.setPadding(
                    bottomSheet.getPaddingLeft(),
                    0,
                    bottomSheet.getPaddingRight(),
                    bottomSheet.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // A repeat call with the same window does not re-read the flag, so the captured appearance
        // is not overwritten by a value this callback set; null only clears the window.
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                lightAppearance = WindowCompat.getInsetsController(window, window.getDecorView()).isAppearanceLightStatusBars();
            }
        }
    }
}
