/*
 * Binds the heating programs layout: a LinearLayout root holding a MainToolbar, a TabLayout and a
 * ViewPager2. inflate builds the view tree, adds it to the parent only when asked, and hands it to
 * bind, which finds each required child by id; a missing child throws NullPointerException naming
 * its resource, so bind never returns a binding with a missing view.
 */
package uk.co.lorvinix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/fragment_heating_programs.xml.
 */
public final class FragmentHeatingProgramsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final TabLayout tabsSections;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentHeatingProgramsBinding(@NonNull LinearLayout rootView,
      @NonNull MainToolbar mainToolbar, @NonNull TabLayout tabsSections,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.tabsSections = tabsSections;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeatingProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeatingProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand; with attachToParent true the parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_heating_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeatingProgramsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each step sets id before its lookup and breaks out of the block on a miss, so code after the
    // block runs only when a view is missing and id names it.
    missingId: {
      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.tabsSections;
      TabLayout tabsSections = ViewBindings.findChildViewById(rootView, id);
      if (tabsSections == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root view passed to bind must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentHeatingProgramsBinding((LinearLayout) rootView, mainToolbar, tabsSections,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
