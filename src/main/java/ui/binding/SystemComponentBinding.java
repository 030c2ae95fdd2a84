/*
 * Binds the system component layout: two image views and a ViewPager2 found by ID under a
 * ConstraintLayout root. Both inflate overloads inflate the layout unattached and call bind, which
 * either builds the holder or throws a NullPointerException naming the first missing child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/system_component.xml.
 */
public final class SystemComponentBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the inflated root to ConstraintLayout, so another root class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivAdvanceSettings;

  /**
   * Found and stored as is; its adapter and pages are not set up here.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public SystemComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivAdvanceSettings,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivAdvanceSettings = ivAdvanceSettings;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.system_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // ivBack, ivAdvanceSettings and viewPager are checked in that order. id is set before each
    // lookup so a break reports the one that failed, and each result is cast to its declared type
    // on assignment.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivAdvanceSettings;
      AppCompatImageView ivAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SystemComponentBinding((ConstraintLayout) rootView, ivBack, ivAdvanceSettings,
          viewPager);
    }
    // Reached only through a break; turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
