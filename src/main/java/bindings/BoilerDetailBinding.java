/*
 * Binds the boiler detail screen layout. It has a CoordinatorLayout root with an app bar, header
 * background, image, title and an included top bar, plus a swipe refresh layout, content layout,
 * last-update text, progress bar and RecyclerView. The three inflate overloads all route to the
 * three-argument one, which creates the tree unattached, attaches it only on request and calls
 * bind. bind resolves ten views in order, wraps the included top bar in its own binding, and
 * throws for the first id it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import ui.binding.DetailTopBarBinding;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.ObservableSwipeToRefreshLayout;

/**
 * View binding for layout/boiler_detail.xml.
 */
public final class BoilerDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as a plain View, so callers get only the base View API for it; bind accepts any view
   * type under this id.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final AppCompatImageView ivBoiler;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A nested binding for an included layout rather than a view; bind creates it from the view
   * found under R.id.topBar.
   */
  @NonNull
  public final DetailTopBarBinding topBar;

  @NonNull
  public final ObservableSwipeToRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetails;

  public BoilerDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View headerBackground,
      @NonNull AppCompatImageView ivBoiler, @NonNull AppCompatTextView tvTitle,
      @NonNull DetailTopBarBinding topBar, @NonNull ObservableSwipeToRefreshLayout swipeRefresh,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView tvLastUpdate,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDetails) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.headerBackground = headerBackground;
    this.ivBoiler = ivBoiler;
    this.tvTitle = tvTitle;
    this.topBar = topBar;
    this.swipeRefresh = swipeRefresh;
    this.contentLayout = contentLayout;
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
  public static BoilerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates without attaching to parent (parent only supplies the layout params). */
  @NonNull
  public static BoilerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Same as passing attachToParent false: parent, which may be null, only supplies layout
    // params, and the root is never added to it.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static BoilerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching. addView below attaches on request and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.boiler_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoilerDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each null lookup breaks out with id set to that view, so the lookups after it are skipped.
    // The message names the first absent id in this order.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.ivBoiler;
      AppCompatImageView ivBoiler = ViewBindings.findChildViewById(rootView, id);
      if (ivBoiler == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Fetched as a plain View because it is the root of an included layout; the typed wrapper is
      // built next.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This is built before swipeRefresh and the later views are searched. Anything
      // DetailTopBarBinding.bind throws escapes this method ahead of those lookups, without the
      // message below.
      DetailTopBarBinding binding_topBar = DetailTopBarBinding.bind(topBar);

      id = R.id.swipeRefresh;
      ObservableSwipeToRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      // The cast needs the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException after every lookup has passed.
      return new BoilerDetailBinding((CoordinatorLayout) rootView, appBarLayout, headerBackground,
          ivBoiler, tvTitle, binding_topBar, swipeRefresh, contentLayout, tvLastUpdate, progressBar,
          rvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
