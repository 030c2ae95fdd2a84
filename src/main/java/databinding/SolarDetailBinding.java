/*
 * Gives typed access to the views of the fragment_solar_detail layout. They include an app bar
 * with a header background, an animation view and a title, a swipe-to-refresh container, a
 * last-update text, a progress bar and a list of details. inflate builds the tree and calls bind.
 * bind resolves the nine children one by one and stores them with the CoordinatorLayout root in
 * one holder whose fields never change. bind either returns a holder with every view filled in or
 * throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.rive.runtime.kotlin.RiveAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.ObservableSwipeToRefreshLayout;

/**
 * View binding for layout/fragment_solar_detail.xml.
 */
public final class SolarDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final RiveAnimationView riveView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ObservableSwipeToRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetails;

  public SolarDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View headerBackground, @NonNull RiveAnimationView riveView,
      @NonNull AppCompatTextView tvTitle, @NonNull ObservableSwipeToRefreshLayout swipeRefresh,
      @NonNull LinearLayout layoutContainer, @NonNull AppCompatTextView tvLastUpdate,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDetails) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerBackground = headerBackground;
    this.riveView = riveView;
    this.tvTitle = tvTitle;
    this.swipeRefresh = swipeRefresh;
    this.layoutContainer = layoutContainer;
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
  public static SolarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached below, and that step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_solar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolarDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // The nine lookups run in the order of the fields. Any null result breaks out with id left on
    // that lookup, and the lookups after it never run.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.riveView;
      RiveAnimationView riveView = ViewBindings.findChildViewById(rootView, id);
      if (riveView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // swipeRefresh is looked up by id just like the other children, so the same missing-id
      // handling covers it.
      id = R.id.swipeRefresh;
      ObservableSwipeToRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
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

      // All nine views were found by this point; the root must be a CoordinatorLayout, or this
      // cast throws ClassCastException.
      return new SolarDetailBinding((CoordinatorLayout) rootView, appBar, headerBackground,
          riveView, tvTitle, swipeRefresh, layoutContainer, tvLastUpdate, progressBar, rvDetails);
    }
    // Example: if the first seven lookups succeed and progressBar is missing, rvDetails is never
    // searched for, and the message names id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
