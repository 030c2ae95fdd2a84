/*
 * Binds the five ActionItemView rows of the settings system section layout to typed fields, so
 * callers can reach them without repeated lookups. Callers either inflate the layout, which then
 * calls bind on the new root, or call bind on a view they already hold. bind looks each row up by
 * id in a fixed order and either returns a complete binding or throws, so a binding built by bind
 * never holds a null row.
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

/**
 * View binding for layout/settings_system_section.xml.
 */
public final class SettingsSystemSectionBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionItemView itemSystem;

  @NonNull
  public final ActionItemView itemBaseSettings;

  @NonNull
  public final ActionItemView itemDocuments;

  @NonNull
  public final ActionItemView itemSystemActivation;

  @NonNull
  public final ActionItemView itemActuatorTest;

  public SettingsSystemSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ActionItemView itemSystem, @NonNull ActionItemView itemBaseSettings,
      @NonNull ActionItemView itemDocuments, @NonNull ActionItemView itemSystemActivation,
      @NonNull ActionItemView itemActuatorTest) {
    // The constructor only stores what it is given and checks nothing; bind is the path that
    // verifies every view exists.
    this.rootView = rootView;
    this.itemSystem = itemSystem;
    this.itemBaseSettings = itemBaseSettings;
    this.itemDocuments = itemDocuments;
    this.itemSystemActivation = itemSystemActivation;
    this.itemActuatorTest = itemActuatorTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSystemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSystemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent only supplies layout params. Attaching is done
    // below by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_system_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSystemSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A lookup that finds nothing leaves id set to that view and breaks out of this block, so the
    // first missing row in this order is the one reported. If itemSystem and itemDocuments are
    // both absent, only itemSystem is named.
    missingId: {
      id = R.id.itemSystem;
      ActionItemView itemSystem = ViewBindings.findChildViewById(rootView, id);
      if (itemSystem == null) {
        break missingId;
      }

      id = R.id.itemBaseSettings;
      ActionItemView itemBaseSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemBaseSettings == null) {
        break missingId;
      }

      id = R.id.itemDocuments;
      ActionItemView itemDocuments = ViewBindings.findChildViewById(rootView, id);
      if (itemDocuments == null) {
        break missingId;
      }

      id = R.id.itemSystemActivation;
      ActionItemView itemSystemActivation = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemActivation == null) {
        break missingId;
      }

      id = R.id.itemActuatorTest;
      ActionItemView itemActuatorTest = ViewBindings.findChildViewById(rootView, id);
      if (itemActuatorTest == null) {
        break missingId;
      }

      return new SettingsSystemSectionBinding((LinearLayout) rootView, itemSystem, itemBaseSettings,
          itemDocuments, itemSystemActivation, itemActuatorTest);
    }
    // Reached only after a break. The numeric id is turned into its resource name for the message,
    // which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
