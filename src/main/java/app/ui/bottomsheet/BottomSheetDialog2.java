package app.ui.bottomsheet;

import D6.g_2;

import Z5.k0_2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.restore.G_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import k6.h_2;
import k6.k_2;

import app.dispatch.m_2;

import z2.K_2;
import z2.U_2;

/**
 * Dialog that places its content in a bottom sheet inside a coordinator. The sheet views, behavior
 * and helper are created lazily by ensureContainer.
 */
public final class BottomSheetDialog2 extends G_2 {


    public BottomSheetBehavior behavior;
    public FrameLayout bottomSheet;
    public FrameLayout container;
    public CoordinatorLayout coordinator;

    public boolean cancelable = true;

    public boolean cancelableOnTouchOutside = true;

    public boolean cancelableOnTouchOutsideSet;

    public m_2 helper;

    public EdgeToEdgeInsetsCallback edgeToEdgeCallback;

    public final boolean edgeToEdgeEnabled;

    public BottomSheetDialog2(Context context, int theme) {
        super(context, resolveTheme(context, theme));

        d().g(1);

        // Read once from the resolved theme; false when the attribute is missing.
        edgeToEdgeEnabled = getContext().getTheme().obtainStyledAttributes(new int[]{k6.b.enableEdgeToEdge}).getBoolean(0, false);

    }

    /**
     * Theme 0 means the context's bottomSheetDialogTheme attribute, or the light design theme if
     * that attribute is missing.
     */
    private static int resolveTheme(Context context, int theme) {

        if (theme == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(k6.b.bottomSheetDialogTheme, outValue, true)) {
                theme = outValue.resourceId;
            } else {
                theme = k_2.Theme_Design_Light_BottomSheetDialog;
            }
        }

        return theme;
    }

    public final DismissOnHideCallback bottomSheetCallback = new DismissOnHideCallback(this);

    @Override
    public final void cancel() {
        // Builds the sheet views, if they are not yet built, before cancelling.
        getBehavior();
        super.cancel();
    }

    /**
     * Only the first call inflates; later calls keep the same sheet, behavior and helper.
     */
    public final void ensureContainer() {
        if (bottomSheet == null) {
            bottomSheet = (FrameLayout) View.inflate(getContext(), h_2.design_bottom_sheet_dialog, null);
            coordinator = bottomSheet.findViewById(k6.f.coordinator);
            container = bottomSheet.findViewById(k6.f.design_bottom_sheet);

            behavior = BottomSheetBehavior.B(container);

            ArrayList callbacks = behavior.W;

            // Stops the dismiss callback from being registered twice on the behavior.
            if (!callbacks.contains(bottomSheetCallback)) {
                callbacks.add(bottomSheetCallback);
            }

            behavior.H(cancelable);
            helper = new m_2(behavior, container);
        }
    }

    public final BottomSheetBehavior getBehavior() {
        if (behavior == null) {
            ensureContainer();
        }

        return behavior;
    }

    /**
     * layoutResId is inflated only when no view is given, so a given view wins when both are
     * present.
     */
    public final FrameLayout wrapInContainer(View view, int layoutResId, ViewGroup.LayoutParams params) {
        ensureContainer();

        CoordinatorLayout coordinator = bottomSheet.findViewById(k6.f.coordinator);

        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        // The extra listener is set only when the theme enables edge-to-edge.
        if (edgeToEdgeEnabled) {
            WeakHashMap viewMap = U_2.a;
            K_2.m(
                    container,
                    new q5.d_2(6, this));
        }
        // Clears old content, so repeated setContentView calls replace content rather than stack
        // it.
        container.removeAllViews();
        if (params == null) {
            container.addView(view);
        } else {
            container.addView(view, params);
        }

        coordinator.findViewById(k6.f.touch_outside).setOnClickListener(new g_2(6, this));

        U_2.o(container, new A6.a_2(4, this));

        container.setOnTouchListener(new L6.b(1));
        return bottomSheet;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = getWindow();

        if (window != null) {
            // Edge-to-edge only when the theme enables it and the navigation bar is not fully
            // opaque; alpha 255 keeps system-window fitting.
            boolean drawEdgeToEdge = edgeToEdgeEnabled && Color.alpha(window.getNavigationBarColor()) < 255;

            if (bottomSheet != null) {
                bottomSheet.setFitsSystemWindows(!drawEdgeToEdge);
            }

            if (coordinator != null) {
                coordinator.setFitsSystemWindows(!drawEdgeToEdge);
            }

            k0_2.b(window, !drawEdgeToEdge);

            // The callback needs the window to read and restore the status bar appearance.
            if (edgeToEdgeCallback != null) edgeToEdgeCallback.setWindow(window);
        }

        // helper exists only after ensureContainer; this takes the same cancelable branch as
        // setCancelable.
        if (helper != null) {

            View view = (View) helper.x;
            C6.d_2 behavior = (C6.d_2) helper.v;

            if (cancelable) {
                if (behavior != null) behavior.b((C6.b) helper.w, view, false);
            } else {
                if (behavior != null) {
                    behavior.c(view);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // A transparent status bar plus drawing system bar backgrounds lets the sheet area
            // extend under the bar.
            window.setStatusBarColor(Color.TRANSPARENT);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // A full-size window lets the coordinator cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onDetachedFromWindow() {

        // Clears the window; the callback keeps its last saved appearance.
        if (edgeToEdgeCallback != null) edgeToEdgeCallback.setWindow(null);

        if (helper != null) {
            C6.d_2 behavior = (C6.d_2) helper.v;
            if (behavior != null) behavior.c((View) helper.x);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Acts only if the sheet has already been built.
        BottomSheetBehavior<FrameLayout> behavior = this.behavior;

        // 5: hidden, 4: collapsed
        if (behavior != null && behavior.L == 5) {
            behavior.J(4);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Only a real change does anything. The behavior is updated even without a window, the
        // helper only when a window exists.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            BottomSheetBehavior<FrameLayout> behavior = this.behavior;

            if (behavior != null) {
                behavior.H(cancelable);
            }

            Window window = getWindow();

            if (window != null) {
                m_2 helper = this.helper;

                if (helper != null) {
                    View view = (View) helper.x;
                    C6.d_2 behavior2 = (C6.d_2) helper.v;

                    if (cancelable) {
                        if (behavior2 != null) behavior2.b((C6.b) helper.w, view, false);
                    } else {
                        if (behavior2 != null) behavior2.c(view);
                    }
                }
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Only the field is changed here; the behavior, helper and super.setCancelable are not
        // updated.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        this.cancelableOnTouchOutside = cancel;
        this.cancelableOnTouchOutsideSet = true;
    }

    /**
     * Every setContentView variant goes through wrapInContainer, so the framework receives the
     * sheet root, not the raw content.
     */
    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(wrapInContainer(null, layoutResId, null));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(wrapInContainer(view, 0, null));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInContainer(view, 0, params));
    }
}
