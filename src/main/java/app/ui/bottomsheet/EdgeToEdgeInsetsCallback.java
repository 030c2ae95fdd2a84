package app.ui.bottomsheet;

import J6.g_2;

import a6.z4_2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

import app.ui.bottomsheet.a_2;

import z.h0_2;

import z2.A0_2;
import z2.B0_2;
import z2.K_2;
import z2.U_2;
import z2.y0_2;
import z2.z0_2;

/**
 * Пока bottom sheet заходит под верхний системный инсет, добавляет ему верхний отступ
 * и выставляет вид статус-бара по фону листа; когда лист уходит ниже, возвращает
 * исходный вид статус-бара и убирает отступ.
 */
public final class EdgeToEdgeInsetsCallback extends a_2 {

    public final Boolean lightBackground;
    public final y0_2 insets;

    public Window window;

    /**
     * Status bar appearance read when the window was set. It is restored when the sheet leaves the
     * top inset and used when the background color is unknown.
     */
    public boolean lightAppearance;

    public EdgeToEdgeInsetsCallback(View view, y0_2 insets) {
        this.insets = insets;
        // The background is checked only here, so later background changes are not seen.
        lightBackground = isLightBackground(view);
    }

    /**
     * @return {@code true}/{@code false} — фон sheet светлый/тёмный;
     * {@code null} — фон неизвестен.
     */
    private static Boolean isLightBackground(View view) {
        // Color sources in order: the behavior's background, then K_2.c on the view, then the tint
        // of the view's drawable.
        g_2 sheetBackground = BottomSheetBehavior.B(view).i;
        ColorStateList color;
        if (sheetBackground != null) {
            color = sheetBackground.c.c;
        } else {
            WeakHashMap viewMap = U_2.a;
            color = K_2.c(view);
        }
        if (color != null) {
            return z4_2.d(color.getDefaultColor());
        }

        Drawable bg = view.getBackground();
        ColorStateList tint = V8.d_2.a(bg);
        Integer solidColor = tint != null
                ? tint.getDefaultColor()
                : null;
        if (solidColor != null) {
            return z4_2.d(solidColor);
        }

        return null;
    }

    @Override
    public final void b(View bottomSheet) {
        updatePadding(bottomSheet);
    }

    @Override
    public final void c(View bottomSheet, int newState) {
        updatePadding(bottomSheet);
    }

    @Override
    public final void a(View bottomSheet) {
        updatePadding(bottomSheet);
    }

    public final void updatePadding(View bottomSheet) {
        int top = bottomSheet.getTop();
        y0_2 insets = this.insets;
        // The sheet reaches into the top inset, so it is padded by the overlap. Example: inset 80
        // and top 30 give padding 50.
        if (top < insets.d()) {
            if (window != null) {
                boolean lightStatusBar = lightBackground == null ? lightAppearance : lightBackground;
                View decorView = window.getDecorView();
                h0_2 decorController = new h0_2(decorView);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new B0_2(window, decorController) : sdk >= 30 ? new A0_2(window, decorController) : new z0_2(window, decorController)).h(lightStatusBar);
            }
            bottomSheet.setPadding(
                    bottomSheet.getPaddingLeft(),
                    insets.d() - bottomSheet.getTop(),
                    bottomSheet.getPaddingRight(),
                    bottomSheet.getPaddingBottom());
        } else if (bottomSheet.getTop() != 0) {
            if (window != null) {
                boolean savedAppearance = lightAppearance;
                View decorView = window.getDecorView();
                h0_2 decorController = new h0_2(decorView);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new B0_2(window, decorController) : sdk >= 30 ? new A0_2(window, decorController) : new z0_2(window, decorController)).h(savedAppearance);
            }
            bottomSheet.setPadding(
                    bottomSheet.getPaddingLeft(),
                    0,
                    bottomSheet.getPaddingRight(),
                    bottomSheet.getPaddingBottom());
        }
    }

    /**
     * Appearance is read only when the window changes. Passing null keeps the last saved
     * appearance.
     */
    public final void setWindow(Window window) {
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                View decorView = window.getDecorView();
                h0_2 decorController = new h0_2(decorView);
                int sdk = Build.VERSION.SDK_INT;
                lightAppearance = (sdk >= 35 ? new B0_2(window, decorController) : sdk >= 30 ? new A0_2(window, decorController) : new z0_2(window, decorController)).c();
            }
        }
    }
}
