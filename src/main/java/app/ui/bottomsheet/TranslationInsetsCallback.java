package app.ui.bottomsheet;

import android.view.View;

import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

/**
 * Moves a view by the jump in its screen position while insets animate.
 */
public final class TranslationInsetsCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;

    public final int[] location = new int[2];

    public int initialY;

    public int currentTranslation;

    public TranslationInsetsCallback(View view) {
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        // onEnd puts the translation back at 0.
        view.setTranslationY(0f);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        view.getLocationOnScreen(location);
        // initialY keeps the screen y recorded in onPrepare; onStart compares the new y with it.
        initialY = location[1];
    }

    @Override
    public final WindowInsetsCompat onProgress(
            WindowInsetsCompat insets,
            List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            // only the first animation whose type mask contains 8 moves the view
            if ((animation.getTypeMask() & 8) != 0) {
                view.setTranslationY(AnimationUtils.lerp(
                        currentTranslation, 0, animation.getInterpolatedFraction()));
                break;
            }
        }
        return insets;
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(
            WindowInsetsAnimationCompat animation,
            WindowInsetsAnimationCompat.BoundsCompat bounds) {
        view.getLocationOnScreen(location);
        int currentY = location[1];
        // Example: y 1200 in onPrepare and 900 here give translation 300, which holds the view at its
        // earlier spot.
        currentTranslation = initialY - currentY;
        view.setTranslationY(currentTranslation);
        return bounds;
    }
}
