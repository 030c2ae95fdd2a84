/*
 * Gives typed access to the app settings section: four action items and three switch items inside
 * a LinearLayout. It is inflated on its own or bound from an existing view;
 * FragmentSettingsBinding.bind finds the section's root in the settings screen and passes it to
 * bind here. bind finds the seven items by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so a partly built binding is never returned.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.setting.ActionItemView;
import uk.co.lorvinix.android.ui.shared.SimpleSwitchListItem;

/**
 * View binding for layout/settings_app_section.xml.
 */
public final class SettingsAppSectionBinding implements ViewBinding {
  /**
   * The LinearLayout holding all seven items; bind casts its root argument to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionItemView itemNotifications;

  @NonNull
  public final ActionItemView itemTerms;

  @NonNull
  public final ActionItemView itemPrivacy;

  @NonNull
  public final ActionItemView itemCoachmarks;

  /**
   * The last three fields are switch list items rather than action items, so they are typed
   * SimpleSwitchListItem.
   */
  @NonNull
  public final SimpleSwitchListItem itemDevMode;

  @NonNull
  public final SimpleSwitchListItem itemApiEnvironmentMode;

  @NonNull
  public final SimpleSwitchListItem itemUltegraDemoMode;

  public SettingsAppSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ActionItemView itemNotifications, @NonNull ActionItemView itemTerms,
      @NonNull ActionItemView itemPrivacy, @NonNull ActionItemView itemCoachmarks,
      @NonNull SimpleSwitchListItem itemDevMode,
      @NonNull SimpleSwitchListItem itemApiEnvironmentMode,
      @NonNull SimpleSwitchListItem itemUltegraDemoMode) {
    this.rootView = rootView;
    this.itemNotifications = itemNotifications;
    this.itemTerms = itemTerms;
    this.itemPrivacy = itemPrivacy;
    this.itemCoachmarks = itemCoachmarks;
    this.itemDevMode = itemDevMode;
    this.itemApiEnvironmentMode = itemApiEnvironmentMode;
    this.itemUltegraDemoMode = itemUltegraDemoMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAppSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the section root is neither given layout params by a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAppSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the returned root is then added to parent by hand when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.settings_app_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAppSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Order of checks: itemNotifications, itemTerms, itemPrivacy, itemCoachmarks, itemDevMode,
    // itemApiEnvironmentMode, itemUltegraDemoMode; only the first missing id is reported.
    missingId: {
      id = R.id.itemNotifications;
      ActionItemView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.itemTerms;
      ActionItemView itemTerms = ViewBindings.findChildViewById(rootView, id);
      if (itemTerms == null) {
        break missingId;
      }

      id = R.id.itemPrivacy;
      ActionItemView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.itemCoachmarks;
      ActionItemView itemCoachmarks = ViewBindings.findChildViewById(rootView, id);
      if (itemCoachmarks == null) {
        break missingId;
      }

      id = R.id.itemDevMode;
      SimpleSwitchListItem itemDevMode = ViewBindings.findChildViewById(rootView, id);
      if (itemDevMode == null) {
        break missingId;
      }

      id = R.id.itemApiEnvironmentMode;
      SimpleSwitchListItem itemApiEnvironmentMode = ViewBindings.findChildViewById(rootView, id);
      if (itemApiEnvironmentMode == null) {
        break missingId;
      }

      id = R.id.itemUltegraDemoMode;
      SimpleSwitchListItem itemUltegraDemoMode = ViewBindings.findChildViewById(rootView, id);
      if (itemUltegraDemoMode == null) {
        break missingId;
      }

      // Reached only when every one of the seven lookups found a view.
      return new SettingsAppSectionBinding((LinearLayout) rootView, itemNotifications, itemTerms,
          itemPrivacy, itemCoachmarks, itemDevMode, itemApiEnvironmentMode, itemUltegraDemoMode);
    }
    // When called from FragmentSettingsBinding.bind, this exception passes through it and names
    // the section's missing item instead of any view of the outer layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
