/*
 * Inflates program_button_card into a ProgramButton and holds references to the views of its card.
 * inflate attaches the layout's views to the button, looks up seven ids in a fixed order, and
 * either returns a binding with every view present or throws a NullPointerException naming the
 * first id it could not find. The ProgramButton passed in is both the inflation target and the
 * binding's root.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.ProgramButton;

/**
 * Binding rooted at the ProgramButton passed to inflate; layout/program_button_card.xml is a merge
 * layout, so its card goes straight into that button.
 */
public final class ProgramButtonCardBinding implements ViewBinding {
  @NonNull
  public final ProgramButton rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separatorEdit;

  @NonNull
  public final AppCompatTextView tvText;

  public ProgramButtonCardBinding(@NonNull ProgramButton rootView, @NonNull CardView card,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivEdit, @NonNull ProgressBar progressBar,
      @NonNull View separatorEdit, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivEdit = ivEdit;
    this.progressBar = progressBar;
    this.separatorEdit = separatorEdit;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ProgramButton parent) {
    // Because parent is non-null, this two-argument call adds the inflated views to it, so every
    // lookup below searches the button.
    inflater.inflate(R.layout.program_button_card, parent);
    // id holds the view being looked up, for the error message below.
    int id;
    // Lookups run card, container, ivIcon, ivEdit, progress_bar, separatorEdit, tvText; for
    // example, with both ivEdit and tvText missing, the block exits at ivEdit and only that id
    // appears in the message.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(parent, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(parent, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(parent, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(parent, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The progress bar's id is progress_bar, while the field that receives it is progressBar.
      ProgressBar progressBar = ViewBindings.findChildViewById(parent, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separatorEdit;
      View separatorEdit = ViewBindings.findChildViewById(parent, id);
      if (separatorEdit == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(parent, id);
      if (tvText == null) {
        break missingId;
      }

      return new ProgramButtonCardBinding(parent, card, container, ivIcon, ivEdit, progressBar,
          separatorEdit, tvText);
    }
    // id still holds the failed lookup's value here, and getResourceName turns it into the
    // package:type/entry form.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
