package app.ui.bottomsheet;

import android.view.View;

import java.util.List;

import app.dispatch.s_2;

import z2.i0_2;
import z2.y0_2;

/**
 * Moves a view by the jump in its screen position while insets animate.
 */
public final class TranslationInsetsCallback extends X6.d_2 {

    public final View view;

    public final int[] location = new int[2];

    public int initialY;

    public int currentTranslation;

    public TranslationInsetsCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void j(i0_2 animation) {
        // j puts the translation back at 0.
        view.setTranslationY(0f);
    }

    @Override
    public final void k() {
        view.getLocationOnScreen(location);
        // initialY keeps the screen y recorded in k; m compares the new y with it.
        initialY = location[1];
    }

    @Override
    public final y0_2 l(
            y0_2 insets,
            List runningAnimations) {
        for (i0_2 animation : (List<i0_2>) runningAnimations) {
            // only the first animation whose type mask contains 8 moves the view
            if ((animation.a.d() & 8) != 0) {
                view.setTranslationY(l6.a_2.c(
                        animation.a.c(), currentTranslation, 0));
                break;
            }
        }
        return insets;
    }

    @Override
    public final s_2 m(
            i0_2 animation,
            s_2 bounds) {
        view.getLocationOnScreen(location);
        int currentY = location[1];
        // Example: y 1200 in k and 900 here give translation 300, which holds the view at its
        // earlier spot.
        currentTranslation = initialY - currentY;
        view.setTranslationY(currentTranslation);
        return bounds;
    }
}
