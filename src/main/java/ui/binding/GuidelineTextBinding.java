/*
 * Binds an already inflated ConstraintLayout containing a divider, a guideline and two text views,
 * keeping all but the guideline. bind looks the views up in a fixed order and throws a
 * NullPointerException naming the first missing id; it does not inflate anything.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;

public final class GuidelineTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView first;

  @NonNull
  public final AppCompatTextView second;

  public GuidelineTextBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView first, @NonNull AppCompatTextView second) {
    this.rootView = rootView;
    this.divider = divider;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Only presence is checked here; the guideline is not passed to the constructor.
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.textFirst;
      // first and second come from the ids textFirst and textSecond, whereas GroupTextBinding uses
      // the ids first and second.
      AppCompatTextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.textSecond;
      AppCompatTextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a ConstraintLayout fails only after all four
      // views were found.
      return new GuidelineTextBinding((ConstraintLayout) rootView, divider, first, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
