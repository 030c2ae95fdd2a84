/*
 * Binds the element_heating_circuit_mode_button merge layout, whose card, button holder, icon,
 * text, edit separator, edit icon and progress bar are added into a caller's ConstraintLayout.
 * inflate adds the views to parent and binds parent, which becomes the root returned by getRoot.
 * bind resolves the seven views in declaration order. It either builds the holder from all of them
 * or throws naming the first id not found, so a holder never carries a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/element_heating_circuit_mode_button.xml, a merge layout: its views go into the
 * parent passed to inflate, which is the root.
 */
public final class ElementHeatingCircuitModeButtonBinding implements ViewBinding {
  /**
   * Same object as the parent given to inflate, since the merge layout contributes children only.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backgroundCardWithElevation;

  @NonNull
  public final ConstraintLayout buttonHolder;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final View separatorEdit;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final ProgressBar progressBar;

  public ElementHeatingCircuitModeButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backgroundCardWithElevation, @NonNull ConstraintLayout buttonHolder,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvText,
      @NonNull View separatorEdit, @NonNull AppCompatImageView ivEdit,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backgroundCardWithElevation = backgroundCardWithElevation;
    this.buttonHolder = buttonHolder;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.separatorEdit = separatorEdit;
    this.ivEdit = ivEdit;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementHeatingCircuitModeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced, so a null parent is rejected here. LayoutInflater
    // needs a root to inflate a merge layout.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout: its views are added straight to parent, which is the root.
    inflater.inflate(R.layout.element_heating_circuit_mode_button, parent);
    // bind casts its argument to ConstraintLayout once all seven lookups succeed, so parent must
    // be one.
    return bind(parent);
  }

  @NonNull
  public static ElementHeatingCircuitModeButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each of the seven lookups sets id before searching, so the throw below names the right view.
    // For example, if only progressBar is absent, the six earlier views are found and the message
    // names progressBar.
    missingId: {
      id = R.id.backgroundCardWithElevation;
      CardView backgroundCardWithElevation = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCardWithElevation == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ConstraintLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.separatorEdit;
      View separatorEdit = ViewBindings.findChildViewById(rootView, id);
      if (separatorEdit == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all seven constructor arguments are non-null.
      return new ElementHeatingCircuitModeButtonBinding((ConstraintLayout) rootView,
          backgroundCardWithElevation, buttonHolder, ivIcon, tvText, separatorEdit, ivEdit,
          progressBar);
    }
    // Throwing here keeps the @NonNull promise on bind instead of returning null. getResourceName
    // throws Resources.NotFoundException if id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
