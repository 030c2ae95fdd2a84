package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel;

import androidx.viewbinding.ViewBinding;

/**
 * Plain holder; rootView and wheel are stored separately and the constructor does not check their
 * relation.
 */
public final class DualWheelBinding implements ViewBinding {
  @NonNull
  public final TemperatureWheel rootView;

  @NonNull
  public final TemperatureWheel wheel;

  public DualWheelBinding(@NonNull TemperatureWheel rootView,
      @NonNull TemperatureWheel wheel) {
    this.rootView = rootView;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
