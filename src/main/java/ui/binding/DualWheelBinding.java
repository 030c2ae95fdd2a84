/*
 * Inflates the dual_wheel layout, whose root is itself a TemperatureWheel holding a second one,
 * and exposes both wheels. The one-argument inflate delegates with no parent and no attachment;
 * the three-argument form inflates, optionally attaches, and then requires rightWheel to be
 * present.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel;

/**
 * Binding for layout/dual_wheel.xml: a TemperatureWheel root with a second wheel, rightWheel,
 * inside it.
 */
public final class DualWheelBinding implements ViewBinding {
  @NonNull
  public final TemperatureWheel rootView;

  @NonNull
  public final TemperatureWheel rightWheel;

  public DualWheelBinding(@NonNull TemperatureWheel rootView,
      @NonNull TemperatureWheel rightWheel) {
    this.rootView = rootView;
    this.rightWheel = rightWheel;
  }

  /**
   * getRoot narrows its return type to TemperatureWheel, so callers get the outer wheel without
   * casting.
   */
  @Override
  @NonNull
  public TemperatureWheel getRoot() {
    return rootView;
  }

  @NonNull
  public static DualWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater applies no parent layout parameters to the root.
    View root = inflater.inflate(R.layout.dual_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.rightWheel;
    TemperatureWheel rightWheel = ViewBindings.findChildViewById(root, id);
    if (rightWheel == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DualWheelBinding((TemperatureWheel) root, rightWheel);
  }
}
