/*
 * Binds the dialog_coachmark layout: a FrameLayout root holding two ConstraintLayouts, top and
 * bottom arrow images, a CardView, two text views and a button. inflate and bind together yield
 * either a binding with all eight children present or an exception. bind checks the children in
 * declaration order. The class name differs from the layout file name, so the layout is tied to
 * this class only through the inflate call.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/dialog_coachmark.xml.
 */
public final class CoachmarkBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, which is distinct from the overlay and container fields;
   * those are children looked up inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final ConstraintLayout container;

  /**
   * arrowTop and arrowBottom are both required by bind, so removing either from the layout makes
   * binding fail.
   */
  @NonNull
  public final AppCompatImageView arrowTop;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView arrowBottom;

  /**
   * Stores references without checks; bind is the path that verifies each view exists, so direct
   * callers must pass non-null views themselves.
   */
  public CoachmarkBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout overlay,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView arrowTop, @NonNull CardView card,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatButton button, @NonNull AppCompatImageView arrowBottom) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.container = container;
    this.arrowTop = arrowTop;
    this.card = card;
    this.titleText = titleText;
    this.messageText = messageText;
    this.button = button;
    this.arrowBottom = arrowBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and optionally added afterwards, so bind sees the
    // FrameLayout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coachmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachmarkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Eight lookups share one id variable, and the first null breaks out with id set to that view.
    // For example, a layout that has overlay, container and arrowTop but lacks card reports card
    // and never checks titleText onward.
    missingId: {
      id = R.id.overlay;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.arrowTop;
      AppCompatImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.arrowBottom;
      AppCompatImageView arrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottom == null) {
        break missingId;
      }

      return new CoachmarkBinding((FrameLayout) rootView, overlay, container, arrowTop, card,
          titleText, messageText, button, arrowBottom);
    }
    // getResourceName maps id back to its qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
