/*
 * Holds typed references to the views of the buffer_switch_detail layout, so callers need no
 * findViewById. inflate builds the view tree and hands it to bind, which looks up each required
 * child by id in a fixed order and builds the binding only when all are found. The first id that
 * is missing ends the lookup and is reported in a NullPointerException. The included top bar is
 * bound through DetailTopBarBinding, and getRoot returns the CoordinatorLayout the rest sits in.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import ui.binding.DetailTopBarBinding;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.ObservableSwipeToRefreshLayout;

/**
 * View binding for layout/buffer_switch_detail.xml.
 */
public final class BufferSwitchDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A nested binding rather than a view, so the top bar's own children are reached through it.
   */
  @NonNull
  public final DetailTopBarBinding includedLayout;

  @NonNull
  public final ObservableSwipeToRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetails;

  public BufferSwitchDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clHeader,
      @NonNull View headerBackground, @NonNull AppCompatImageView ivHeader,
      @NonNull AppCompatTextView tvTitle, @NonNull DetailTopBarBinding includedLayout,
      @NonNull ObservableSwipeToRefreshLayout swipeRefresh, @NonNull LinearLayout contentContainer,
      @NonNull AppCompatTextView tvLastUpdate, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDetails) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clHeader = clHeader;
    this.headerBackground = headerBackground;
    this.ivHeader = ivHeader;
    this.tvTitle = tvTitle;
    this.includedLayout = includedLayout;
    this.swipeRefresh = swipeRefresh;
    this.contentContainer = contentContainer;
    this.tvLastUpdate = tvLastUpdate;
    this.progressBar = progressBar;
    this.rvDetails = rvDetails;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BufferSwitchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  /** Inflates without attaching to parent (parent only supplies the layout params). */
  @NonNull
  public static BufferSwitchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static BufferSwitchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below so that the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.buffer_switch_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BufferSwitchDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each lookup below sets id first and breaks out of this block on the first null, so the code
    // after the block always knows which view was missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Bound only after the include's root view is found; an exception from
      // DetailTopBarBinding.bind is not caught here and leaves this method as it is.
      DetailTopBarBinding binding_includedLayout = DetailTopBarBinding.bind(includedLayout);

      id = R.id.swipeRefresh;
      ObservableSwipeToRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tvLastUpdate;
      AppCompatTextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new BufferSwitchDetailBinding((CoordinatorLayout) rootView, appBar, clHeader,
          headerBackground, ivHeader, tvTitle, binding_includedLayout, swipeRefresh,
          contentContainer, tvLastUpdate, progressBar, rvDetails);
    }
    // If clHeader and tvTitle were both absent, the lookup stops at clHeader, and the message
    // reads Missing required view with ID: followed by the full resource name of clHeader, in
    // package:id/clHeader form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
