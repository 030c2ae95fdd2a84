/*
 * Inflates the temperature_screen layout and keeps references to its progress button, info item,
 * switch item, toolbar and temperature wheel. inflate never attaches the result to parent; it uses
 * parent only for layout parameters, then checks six ids in order and either returns the binding
 * or throws a NullPointerException naming the first missing id. A caller that wants the screen
 * shown adds getRoot() to a parent itself.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.MainToolbar;
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItem;
import uk.co.lorvinix.android.ui.shared.SimpleSwitchListItem;
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel;

public final class TemperatureScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MainProgressButton progressButton;

  @NonNull
  public final SimpleInfoListItem infoItem;

  @NonNull
  public final SimpleSwitchListItem switchItem;

  @NonNull
  public final MainToolbar toolbar;

  @NonNull
  public final TemperatureWheel wheel;

  public TemperatureScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainProgressButton progressButton, @NonNull SimpleInfoListItem infoItem,
      @NonNull SimpleSwitchListItem switchItem, @NonNull MainToolbar toolbar,
      @NonNull TemperatureWheel wheel) {
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.infoItem = infoItem;
    this.switchItem = switchItem;
    this.toolbar = toolbar;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The false flag returns the root unattached, and unlike several other inflate methods here
    // this one has no attachToParent option.
    View root = inflater.inflate(R.layout.temperature_screen, parent, false);
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.progressButton;
      MainProgressButton progressButton = ViewBindings.findChildViewById(root, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.infoItem;
      SimpleInfoListItem infoItem = ViewBindings.findChildViewById(root, id);
      if (infoItem == null) {
        break missingId;
      }

      id = R.id.infoItemContainer;
      // The info item container must be present for inflate to succeed, but the binding does not
      // keep it.
      LinearLayout infoItemContainer = ViewBindings.findChildViewById(root, id);
      if (infoItemContainer == null) {
        break missingId;
      }

      id = R.id.switchItem;
      SimpleSwitchListItem switchItem = ViewBindings.findChildViewById(root, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MainToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wheel;
      TemperatureWheel wheel = ViewBindings.findChildViewById(root, id);
      if (wheel == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so the layout's root element must be a
      // ConstraintLayout or a ClassCastException follows.
      return new TemperatureScreenBinding((ConstraintLayout) root, progressButton, infoItem,
          switchItem, toolbar, wheel);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
