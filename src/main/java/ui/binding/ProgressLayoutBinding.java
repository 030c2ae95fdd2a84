/*
 * Binds an already inflated ConstraintLayout that must contain a progress bar, keeping only the
 * root. bind checks for R.id.progress and builds the binding with the one-argument constructor, so
 * its result has variant 1; the two-argument constructor gives variant 0 and also stores only the
 * root.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;

public final class ProgressLayoutBinding implements ViewBinding {
  // Selects the root returned by getRoot(); both values return the same layout.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  public ProgressLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.variant = 1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.progress;
      // The progress bar has to exist for bind to succeed, but it is not passed on.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ProgressLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The text argument is accepted but not assigned to any field.
   */
  public ProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView text) {
    this.variant = 0;
    this.rootView = rootView;
  }
}
