/*
 * Binds the value-editing layout with a ConstraintLayout root: a bottom-sheet title, a text input
 * layout with its edit text, a LinearLayout, decrement and rawIncrement icons, min and max labels,
 * a constraint Group named numericInputGroup, and a positive button. inflate builds the layout
 * detached, optionally attaches it to a parent, and hands the root to bind. bind resolves all ten
 * views in order and returns a binding, or throws on the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleItem;

/**
 * View binding for layout/levels_value_edit.xml.
 */
public final class LevelsValueEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetTitleItem titleItem;

  @NonNull
  public final TextInputLayout eTextLayout;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final LinearLayout incrementLayout;

  @NonNull
  public final AppCompatImageView decrement;

  @NonNull
  public final AppCompatImageView rawIncrement;

  @NonNull
  public final AppCompatTextView min;

  @NonNull
  public final AppCompatTextView max;

  /**
   * A ConstraintLayout Group is a helper view that sits in the layout as a child, which is why the
   * same child-view lookup can find it.
   */
  @NonNull
  public final Group numericInputGroup;

  @NonNull
  public final AppCompatButton positive;

  public LevelsValueEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetTitleItem titleItem, @NonNull TextInputLayout eTextLayout,
      @NonNull TextInputEditText etInput, @NonNull LinearLayout incrementLayout,
      @NonNull AppCompatImageView decrement, @NonNull AppCompatImageView rawIncrement,
      @NonNull AppCompatTextView min, @NonNull AppCompatTextView max,
      @NonNull Group numericInputGroup, @NonNull AppCompatButton positive) {
    this.rootView = rootView;
    this.titleItem = titleItem;
    this.eTextLayout = eTextLayout;
    this.etInput = etInput;
    this.incrementLayout = incrementLayout;
    this.decrement = decrement;
    this.rawIncrement = rawIncrement;
    this.min = min;
    this.max = max;
    this.numericInputGroup = numericInputGroup;
    this.positive = positive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelsValueEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelsValueEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here, so the returned root is this layout's ConstraintLayout, which bind
    // casts. With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.levels_value_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelsValueEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each miss breaks from this labelled block to the throw, skipping construction, with id left
    // on the failing lookup. Only the first miss in this order is reported, so if min and max are
    // both absent, only min is reported.
    missingId: {
      id = R.id.titleItem;
      BottomSheetTitleItem titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      id = R.id.eTextLayout;
      TextInputLayout eTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (eTextLayout == null) {
        break missingId;
      }

      id = R.id.etInput;
      // etInput and eTextLayout are separate lookups, each found wherever it sits below the root,
      // so the edit text need not be a direct child.
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.incrementLayout;
      LinearLayout incrementLayout = ViewBindings.findChildViewById(rootView, id);
      if (incrementLayout == null) {
        break missingId;
      }

      id = R.id.decrement;
      AppCompatImageView decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.rawIncrement;
      AppCompatImageView rawIncrement = ViewBindings.findChildViewById(rootView, id);
      if (rawIncrement == null) {
        break missingId;
      }

      id = R.id.min;
      AppCompatTextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.max;
      AppCompatTextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.numericInputGroup;
      Group numericInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (numericInputGroup == null) {
        break missingId;
      }

      id = R.id.positive;
      AppCompatButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // min and max are both AppCompatTextView, and decrement and rawIncrement are both
      // AppCompatImageView, so their order here must follow the constructor or the fields would
      // hold each other's views.
      return new LevelsValueEditBinding((ConstraintLayout) rootView, titleItem, eTextLayout,
          etInput, incrementLayout, decrement, rawIncrement, min, max, numericInputGroup, positive);
    }
    // Turns the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
