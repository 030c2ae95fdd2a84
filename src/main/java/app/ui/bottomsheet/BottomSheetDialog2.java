/*
 * Dialog that shows its content inside a bottom sheet driven by BottomSheetBehavior. Every
 * setContentView overload goes through wrapInContainer. That method builds the sheet layout once
 * through ensureContainer, puts the view into the sheet container, and wires tap-outside cancel,
 * accessibility dismiss and, when the theme enables it, edge-to-edge inset handling. The
 * cancelable flag is the shared switch: it decides whether the sheet can be hidden, gates
 * tap-outside and accessibility dismiss, and starts or stops back-callback listening. Hiding the
 * sheet cancels the dialog through DismissOnHideCallback, and onStart brings a hidden sheet back
 * to collapsed.
 */
package app.ui.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.motion.MaterialBackOrchestrator;

public final class BottomSheetDialog2 extends AppCompatDialog {


    /**
     * Null until ensureContainer runs; getBehavior creates it on demand.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout bottomSheet;
    public FrameLayout container;
    public CoordinatorLayout coordinator;

    /**
     * Starts true; setCancelable changes it, and setCanceledOnTouchOutside(true) forces it back
     * on.
     */
    public boolean cancelable = true;

    public boolean cancelableOnTouchOutside = true;

    /**
     * False means cancelableOnTouchOutside has not been decided yet, so the theme is read on first
     * use.
     */
    public boolean cancelableOnTouchOutsideSet;

    public MaterialBackOrchestrator helper;

    /**
     * Replaced each time new insets reach the container; it stays null until the first dispatch,
     * and always while edge-to-edge is off.
     */
    public EdgeToEdgeInsetsCallback edgeToEdgeCallback;

    /**
     * Read once from the theme's enableEdgeToEdge attribute, and false when the theme does not set
     * it.
     */
    public final boolean edgeToEdgeEnabled;

    public BottomSheetDialog2(Context context, int theme) {
        // The theme is resolved before super runs, so a zero argument already maps to a real
        // style.
        super(context, resolveTheme(context, theme));

        // The title feature is removed before any content is set, since window features must be
        // requested before setContentView.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);

        edgeToEdgeEnabled = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);

    }

    private static int resolveTheme(Context context, int theme) {

        // Zero means no explicit theme: the context theme's bottomSheetDialogTheme is used, or the
        // library's light bottom sheet dialog style if that attribute does not resolve. Any other
        // value is used as given.
        if (theme == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                theme = outValue.resourceId;
            } else {
                theme = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }

        return theme;
    }

    public final DismissOnHideCallback bottomSheetCallback = new DismissOnHideCallback(this);

    @Override
    public final void cancel() {
        // Called so the sheet layout and behavior exist even if no content was ever set; the
        // returned value is not needed here.
        getBehavior();
        super.cancel();
    }

    public final void ensureContainer() {
        // The layout is built only once; later calls keep the same views, behavior and callbacks.
        if (bottomSheet == null) {
            bottomSheet = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            coordinator = bottomSheet.findViewById(R.id.coordinator);
            container = bottomSheet.findViewById(R.id.design_bottom_sheet);

            behavior = BottomSheetBehavior.from(container);

            // Registers the callback that cancels the dialog when the sheet reaches the hidden
            // state.
            behavior.addBottomSheetCallback(bottomSheetCallback);

            // A non-cancelable dialog gets a sheet that cannot be swiped away to hidden.
            behavior.setHideable(cancelable);
            helper = new MaterialBackOrchestrator(behavior, container);
        }
    }

    public final BottomSheetBehavior<FrameLayout> getBehavior() {
        if (behavior == null) {
            ensureContainer();
        }

        return behavior;
    }

    public final FrameLayout wrapInContainer(View view, int layoutResId, ViewGroup.LayoutParams params) {
        ensureContainer();

        CoordinatorLayout coordinator = bottomSheet.findViewById(R.id.coordinator);

        // A layout id is inflated only when no view was passed. The coordinator supplies layout
        // params, but the view is not attached to it.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        // The listener is set on every wrapInContainer call while edge-to-edge is on, and each
        // call replaces the container's previous listener.
        if (edgeToEdgeEnabled) {
            ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
                // A new insets value replaces the callback made for the previous one.
                if (edgeToEdgeCallback != null) {
                    behavior.removeBottomSheetCallback(edgeToEdgeCallback);
                }
                if (insets != null) {
                    edgeToEdgeCallback = new EdgeToEdgeInsetsCallback(container, insets);
                    edgeToEdgeCallback.setWindow(getWindow());
                    behavior.addBottomSheetCallback(edgeToEdgeCallback);
                }
                return insets;
            });
        }
        // Clearing first makes a second setContentView replace the earlier content instead of
        // stacking on top of it.
        container.removeAllViews();
        if (params == null) {
            container.addView(view);
        } else {
            container.addView(view, params);
        }

        // Taps on the touch_outside view cancel only while the dialog is cancelable, showing, and
        // allowed to close on outside touch.
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(v -> {
            if (cancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                cancel();
            }
        });

        // Accessibility services see a dismiss action only while the dialog is cancelable, and
        // performing it cancels the dialog; other actions get the default handling.
        ViewCompat.setAccessibilityDelegate(container, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });

        // Touches on the sheet itself stop here instead of reaching touch_outside.
        container.setOnTouchListener((v, event) -> true);
        // The whole inflated layout, not just the container, becomes the dialog's content view.
        return bottomSheet;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = getWindow();

        if (window != null) {
            // Edge-to-edge drawing needs both the theme flag and a navigation bar colour that is
            // not fully opaque. For example, alpha 128 gives true and all three views stop fitting
            // system windows, while alpha 255 keeps normal fitting.
            boolean drawEdgeToEdge = edgeToEdgeEnabled && Color.alpha(window.getNavigationBarColor()) < 255;

            if (bottomSheet != null) {
                bottomSheet.setFitsSystemWindows(!drawEdgeToEdge);
            }

            if (coordinator != null) {
                coordinator.setFitsSystemWindows(!drawEdgeToEdge);
            }

            WindowCompat.setDecorFitsSystemWindows(window, !drawEdgeToEdge);

            // The callback needs the attached window to read and set the status bar appearance.
            if (edgeToEdgeCallback != null) edgeToEdgeCallback.setWindow(window);
        }

        // Back handling follows cancelable: only a cancelable dialog listens for back callbacks.
        if (helper != null) {
            if (cancelable) {
                helper.startListeningForBackCallbacks();
            } else {
                helper.stopListeningForBackCallbacks();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // A transparent status bar plus system bar background drawing lets the sheet layout
            // draw behind the status bar; the window is stretched to the full parent size in both
            // directions.
            window.setStatusBarColor(Color.TRANSPARENT);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onDetachedFromWindow() {

        // Clearing the window stops the callback from changing the status bar appearance after
        // detach.
        if (edgeToEdgeCallback != null) edgeToEdgeCallback.setWindow(null);

        if (helper != null) {
            helper.stopListeningForBackCallbacks();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Reopening a dialog whose sheet was hidden shows the sheet collapsed again; a behavior
        // that was never created is left alone.
        BottomSheetBehavior<FrameLayout> behavior = this.behavior;

        // 5: hidden, 4: collapsed
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Nothing below runs when the flag is unchanged.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            BottomSheetBehavior<FrameLayout> behavior = this.behavior;

            if (behavior != null) {
                behavior.setHideable(cancelable);
            }

            Window window = getWindow();

            // Back listening is toggled only once the dialog has a window; otherwise
            // onAttachedToWindow applies the flag later.
            if (window != null) {
                MaterialBackOrchestrator helper = this.helper;

                if (helper != null) {
                    if (cancelable) {
                        helper.startListeningForBackCallbacks();
                    } else {
                        helper.stopListeningForBackCallbacks();
                    }
                }
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Allowing outside-tap cancel implies the dialog is cancelable; passing false leaves
        // cancelable as it was.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        this.cancelableOnTouchOutside = cancel;
        // Marks the value as explicit, so the theme default is no longer read.
        this.cancelableOnTouchOutsideSet = true;
    }

    /**
     * Until setCanceledOnTouchOutside is called, the theme's windowCloseOnTouchOutside decides,
     * true when the theme does not set it.
     */
    final boolean shouldWindowCloseOnTouchOutside() {
        // The theme lookup runs once, and its result is then cached in the same way as an explicit
        // setting.
        if (!cancelableOnTouchOutsideSet) {
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            cancelableOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            cancelableOnTouchOutsideSet = true;
        }
        return cancelableOnTouchOutside;
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Each overload routes through wrapInContainer and installs the returned sheet layout
        // instead of the raw view or layout.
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
