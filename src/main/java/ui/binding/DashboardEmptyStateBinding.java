/*
 * Binds the dashboard_empty_state layout, a LinearLayout with two AppCompatTextView children under
 * the IDs oneB and twoB. Besides its own inflate path, bind is also called by
 * DashboardFragmentBinding on a view already inside a larger tree. In that case the passed view
 * must itself be the LinearLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/dashboard_empty_state.xml.
 */
public final class DashboardEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * oneB and twoB are both required; bind throws before construction if either ID is missing.
   */
  @NonNull
  public final AppCompatTextView oneB;

  @NonNull
  public final AppCompatTextView twoB;

  public DashboardEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView oneB,
      @NonNull AppCompatTextView twoB) {
    this.rootView = rootView;
    this.oneB = oneB;
    this.twoB = twoB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so the cast in bind applies to the LinearLayout; attaching,
    // if asked, is done afterwards.
    View root = inflater.inflate(R.layout.dashboard_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardEmptyStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.oneB;
      AppCompatTextView oneB = ViewBindings.findChildViewById(rootView, id);
      if (oneB == null) {
        break missingId;
      }

      id = R.id.twoB;
      AppCompatTextView twoB = ViewBindings.findChildViewById(rootView, id);
      if (twoB == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new DashboardEmptyStateBinding((LinearLayout) rootView, oneB, twoB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
