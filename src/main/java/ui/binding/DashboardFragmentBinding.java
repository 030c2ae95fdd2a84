/*
 * Binds the dashboard_fragment layout: a TabLayout, a ViewPager2, and two included layouts wrapped
 * in their own bindings. bind resolves the two widgets first. For each included layout it then
 * finds the root View by ID and passes it to DashboardEmptyStateBinding.bind or
 * ProgressLayoutBinding.bind. Children missing inside the empty-state layout are therefore
 * reported by DashboardEmptyStateBinding.bind, not by the missingId block here.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/dashboard_fragment.xml.
 */
public final class DashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A nested binding, not a raw view: callers reach oneB and twoB through it, and getRoot on it
   * returns the included LinearLayout.
   */
  @NonNull
  public final DashboardEmptyStateBinding emptyState;

  /**
   * Wraps the included view found under R.id.progress via ProgressLayoutBinding.
   */
  @NonNull
  public final ProgressLayoutBinding progress;

  public DashboardFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull DashboardEmptyStateBinding emptyState,
      @NonNull ProgressLayoutBinding progress) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.emptyState = emptyState;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // Looked up as View because only the included layout's root is known here; the cast to
      // LinearLayout happens inside the nested bind.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      DashboardEmptyStateBinding binding_emptyState = DashboardEmptyStateBinding.bind(emptyState);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only after emptyState has bound, so an empty-state failure stops bind before progress
      // is searched.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      return new DashboardFragmentBinding((ConstraintLayout) rootView, tabLayout, viewPager,
          binding_emptyState, binding_progress);
    }
    // Reached when tabLayout, viewPager, emptyState or progress itself is absent; id then holds
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
