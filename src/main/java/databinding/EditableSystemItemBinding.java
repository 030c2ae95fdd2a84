/*
 * Binds the editable_system_item merge layout, whose label, name input and divider are added
 * straight into a caller's ConstraintLayout. inflate adds the views to parent and then binds
 * parent itself, so the binding's root is the caller's container rather than a view this class
 * creates. bind can also wrap a ConstraintLayout that already holds those three ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/editable_system_item.xml, a merge layout: its views go into the
 * parent passed to inflate, which is the root.
 */
public final class EditableSystemItemBinding implements ViewBinding {
  /**
   * This is the caller's container after inflate, since a merge layout has no root of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final View divider;

  public EditableSystemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView label, @NonNull TextInputEditText nameInput,
      @NonNull View divider) {
    this.rootView = rootView;
    this.label = label;
    this.nameInput = nameInput;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this checks it. LayoutInflater
    // refuses to inflate a merge layout without a root and attachToRoot true.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout: its views are added straight to parent, which is the root.
    inflater.inflate(R.layout.editable_system_item, parent);
    // parent is handed to bind, which casts it, so parent must be a ConstraintLayout.
    return bind(parent);
  }

  @NonNull
  public static EditableSystemItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Checks label, nameInput and divider in that order. The first one missing decides which id is
    // reported, and the later ones are not looked up.
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new EditableSystemItemBinding((ConstraintLayout) rootView, label, nameInput, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
