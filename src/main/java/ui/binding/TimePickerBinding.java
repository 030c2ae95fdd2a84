/*
 * Binds the views of the time_picker layout to typed fields. Each inflate call loads the layout
 * without attaching it, adds it to the parent only when asked, then hands the root to bind. bind
 * looks up the title item, the picker and the button by id in a fixed order inside a labelled
 * block. The first view that is absent ends the search, and its resource name goes into the thrown
 * NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleItem;

/**
 * View binding for layout/time_picker.xml.
 */
public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomSheetTitleItem item;

  @NonNull
  public final TimePicker picker;

  @NonNull
  public final AppCompatButton button;

  public TimePickerBinding(@NonNull LinearLayout rootView, @NonNull BottomSheetTitleItem item,
      @NonNull TimePicker picker, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.item = item;
    this.picker = picker;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent, and bind gets the right view; parent is still passed so the root gets layout params
    // that fit it.
    View root = inflater.inflate(R.layout.time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.item;
      BottomSheetTitleItem item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.picker;
      TimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; rootView must be a LinearLayout for this
      // cast.
      return new TimePickerBinding((LinearLayout) rootView, item, picker, button);
    }
    // id still holds the last id assigned, which is the one whose lookup failed: a layout without
    // R.id.picker fails with that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
