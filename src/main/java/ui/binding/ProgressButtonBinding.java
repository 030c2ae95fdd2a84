/*
 * Inflates progress_button into a MainProgressButton and keeps references to the button, its icon,
 * a ConstraintLayout, an image, a progress bar and two text views. inflate attaches the layout's
 * views to the given button, finds seven ids in order and returns a binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id. Several ids
 * differ from the names of the fields that receive them.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;

/**
 * Binding rooted at the MainProgressButton passed to inflate; layout/progress_button.xml is a merge
 * layout, so its views go straight into that button.
 */
public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  public final MainProgressButton rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  public ProgressButtonBinding(@NonNull MainProgressButton rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout indeterminateBar, @NonNull AppCompatImageView image,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    // The layout field receives the constructor argument named indeterminateBar, which inflate
    // fills with the view found as R.id.layout.
    this.layout = indeterminateBar;
    this.image = image;
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull MainProgressButton parent) {
    // Passing parent as the root attaches the inflated views to it, so the lookups search parent.
    inflater.inflate(R.layout.progress_button, parent);
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      // The button is found under progress_button, the image under progress_image and the title
      // under progress_title, while icon, layout, progress and subtitle keep their id names.
      id = R.id.progress_button;
      AppCompatButton button = ViewBindings.findChildViewById(parent, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(parent, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(parent, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress_image;
      AppCompatImageView image = ViewBindings.findChildViewById(parent, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(parent, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_title;
      AppCompatTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(parent, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ProgressButtonBinding(parent, button, icon, layout, image, progress, title,
          subtitle);
    }
    // If, say, progress is missing, the block exits with id equal to R.id.progress, and title and
    // subtitle are never looked up.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
