/*
 * Binds the device_list_item layout, a ConstraintLayout with an image view, three text views and a
 * plain View under divider. inflate and bind either return a binding with all five children
 * present or throw. bind searches platformIcon, name, model, latestActivity and divider in that
 * order. The constructor does no checks of its own.
 */
package ui.binding;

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

/**
 * View binding for layout/device_list_item.xml.
 */
public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView platformIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView model;

  @NonNull
  public final AppCompatTextView latestActivity;

  /**
   * Typed only as View, so any view class under R.id.divider satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View divider;

  /**
   * Skips the lookups entirely, so a caller building this directly takes on the non-null contract
   * that bind would otherwise enforce.
   */
  public DeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView platformIcon, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView model, @NonNull AppCompatTextView latestActivity,
      @NonNull View divider) {
    this.rootView = rootView;
    this.platformIcon = platformIcon;
    this.name = name;
    this.model = model;
    this.latestActivity = latestActivity;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding later means bind always receives the ConstraintLayout root.
    // parent, when given, supplies layout params, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.platformIcon;
      AppCompatImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.model;
      AppCompatTextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.latestActivity;
      AppCompatTextView latestActivity = ViewBindings.findChildViewById(rootView, id);
      if (latestActivity == null) {
        break missingId;
      }

      id = R.id.divider;
      // Even a plain View lookup can fail: removing or renaming the divider ID in the layout makes
      // bind throw here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new DeviceListItemBinding((ConstraintLayout) rootView, platformIcon, name, model,
          latestActivity, divider);
    }
    // The message names the first absent ID, for example name when platformIcon exists but name
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
