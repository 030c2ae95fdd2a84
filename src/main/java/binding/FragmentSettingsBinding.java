/*
 * Binds the fragment_settings layout: a logout image, user and about items, a version text, and
 * two nested sections with their own bindings. inflate produces the layout detached, optionally
 * adds it to parent, and passes it to bind. bind finds each view by id in order; for each section
 * it first finds the section's root view and then calls that section's bind on it. The first
 * missing id ends the process with a NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.setting.ActionItemView;

/**
 * View binding for layout/fragment_settings.xml.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogout;

  @NonNull
  public final ActionItemView itemUser;

  /**
   * Nested binding for the system section; its views are reached through this object, not
   * directly.
   */
  @NonNull
  public final SettingsSystemSectionBinding sectionSystem;

  @NonNull
  public final SettingsAppSectionBinding layoutAppSettings;

  @NonNull
  public final ActionItemView itemAbout;

  @NonNull
  public final AppCompatTextView tvVersion;

  public FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogout, @NonNull ActionItemView itemUser,
      @NonNull SettingsSystemSectionBinding sectionSystem,
      @NonNull SettingsAppSectionBinding layoutAppSettings, @NonNull ActionItemView itemAbout,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.ivLogout = ivLogout;
    this.itemUser = itemUser;
    this.sectionSystem = sectionSystem;
    this.layoutAppSettings = layoutAppSettings;
    this.itemAbout = itemAbout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is this layout's ConstraintLayout and not parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each id is stored before its lookup so that a break leaves the failing id for the message
    // after the block.
    missingId: {
      id = R.id.ivLogout;
      AppCompatImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.itemUser;
      ActionItemView itemUser = ViewBindings.findChildViewById(rootView, id);
      if (itemUser == null) {
        break missingId;
      }

      id = R.id.sectionSystem;
      View sectionSystem = ViewBindings.findChildViewById(rootView, id);
      if (sectionSystem == null) {
        break missingId;
      }
      // Only the section root is checked here; an exception from the section's own bind passes out
      // of this method unchanged.
      SettingsSystemSectionBinding binding_sectionSystem = SettingsSystemSectionBinding.bind(sectionSystem);

      id = R.id.layoutAppSettings;
      View layoutAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppSettings == null) {
        break missingId;
      }
      // If the section root is found but itemTerms is missing inside it,
      // SettingsAppSectionBinding.bind throws with itemTerms's name, and the lookups for itemAbout
      // and tvVersion never run.
      SettingsAppSectionBinding binding_layoutAppSettings = SettingsAppSectionBinding.bind(layoutAppSettings);

      id = R.id.itemAbout;
      ActionItemView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, ivLogout, itemUser,
          binding_sectionSystem, binding_layoutAppSettings, itemAbout, tvVersion);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
