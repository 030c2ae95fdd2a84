/*
 * Binds an already inflated ConstraintLayout holding a divider, a text input, its input layout, a
 * label and a value text view. bind checks six ids, including a guideline it does not keep, and
 * throws a NullPointerException naming the first missing one. Nothing is inflated, so the layout
 * must already be in rootView.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;

public final class TextInputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView hint;

  public TextInputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView hint) {
    this.rootView = rootView;
    this.divider = divider;
    this.input = input;
    this.inputLayout = inputLayout;
    this.label = label;
    this.hint = hint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.input;
      // The edit text and its TextInputLayout are looked up separately by their own ids, so both
      // ids must be present.
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline inputCenter = ViewBindings.findChildViewById(rootView, id);
      if (inputCenter == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      // The view found as R.id.value is stored in the hint field.
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws a ClassCastException after all six
      // lookups have succeeded.
      return new TextInputDialogBinding((ConstraintLayout) rootView, divider, input, inputLayout,
          label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
