/*
 * Binds the program time layout to seven typed child fields: three image views, two text views, a
 * SwitchCompat and a divider. Either inflate overload inflates the layout and passes its root to
 * bind, which looks each child up by ID in declaration order. The first missing child stops the
 * lookup and is reported by resource name in a NullPointerException, so bind never builds an
 * instance with a null field. The object keeps no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/program_time.xml.
 */
public final class ProgramTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the inflated root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivActive;

  @NonNull
  public final AppCompatTextView elementTime;

  @NonNull
  public final AppCompatImageView ivTemp;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final AppCompatImageView ivLockedIcon;

  @NonNull
  public final SwitchCompat btToggleSwitch;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * Assigns the views without checks. Only bind ensures they are non-null and come from one
   * inflated tree.
   */
  public ProgramTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivActive,
      @NonNull AppCompatTextView elementTime, @NonNull AppCompatImageView ivTemp,
      @NonNull AppCompatTextView tvTemp, @NonNull AppCompatImageView ivLockedIcon,
      @NonNull SwitchCompat btToggleSwitch, @NonNull View divider) {
    this.rootView = rootView;
    this.ivActive = ivActive;
    this.elementTime = elementTime;
    this.ivTemp = ivTemp;
    this.tvTemp = tvTemp;
    this.ivLockedIcon = ivLockedIcon;
    this.btToggleSwitch = btToggleSwitch;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and parent only generates layout params. As a result,
    // bind gets the layout's root and never the parent.
    View root = inflater.inflate(R.layout.program_time, parent, false);
    // Attaching is done by hand; passing true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view just searched for.
    // For example, with ivTemp and divider both missing, ivTemp is reported because it comes
    // first. Typed lookups such as btToggleSwitch are cast on assignment, so a view with the same
    // ID but another class throws ClassCastException first.
    missingId: {
      id = R.id.ivActive;
      AppCompatImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.elementTime;
      AppCompatTextView elementTime = ViewBindings.findChildViewById(rootView, id);
      if (elementTime == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      AppCompatImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.ivLockedIcon;
      AppCompatImageView ivLockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockedIcon == null) {
        break missingId;
      }

      id = R.id.btToggleSwitch;
      SwitchCompat btToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btToggleSwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ProgramTimeBinding((LinearLayout) rootView, ivActive, elementTime, ivTemp, tvTemp,
          ivLockedIcon, btToggleSwitch, divider);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
