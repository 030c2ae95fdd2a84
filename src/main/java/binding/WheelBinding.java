/*
 * Binds the wheel widget's views, which come from a merge layout and so have no root of their own.
 * inflate adds them straight into the given parent, and that parent becomes the binding's root.
 * bind looks up eleven views by id in a fixed order, from wheelContent through dashedCircle, the
 * cursor and the text views to devInput and ivDevInputConfirm. It returns a binding only if every
 * one is found; a missing view ends the lookup and throws with its resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.tempwheel.DashedCircleView;

/**
 * View binding for layout/view_wheel.xml, a merge layout: its views go into the
 * parent passed to inflate, which is the root.
 */
public final class WheelBinding implements ViewBinding {
  /**
   * Holds the parent the merge layout was inflated into, so getRoot returns that caller-owned
   * view, not a view this layout created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from rootView: a ConstraintLayout found by id below the root.
   */
  @NonNull
  public final ConstraintLayout wheelContent;

  @NonNull
  public final DashedCircleView dashedCircle;

  @NonNull
  public final AppCompatImageView wheelCursor;

  @NonNull
  public final AppCompatTextView tvCenterValue;

  @NonNull
  public final AppCompatTextView tvCurrentValue;

  @NonNull
  public final AppCompatTextView tvLockedDescription;

  @NonNull
  public final AppCompatTextView tvPopup;

  @NonNull
  public final AppCompatTextView tvMinValue;

  @NonNull
  public final AppCompatTextView tvMaxValue;

  @NonNull
  public final AppCompatEditText devInput;

  @NonNull
  public final AppCompatImageView ivDevInputConfirm;

  /**
   * Stores references only. Nothing is checked here, so bind is where an absent view is caught.
   */
  public WheelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout wheelContent,
      @NonNull DashedCircleView dashedCircle, @NonNull AppCompatImageView wheelCursor,
      @NonNull AppCompatTextView tvCenterValue, @NonNull AppCompatTextView tvCurrentValue,
      @NonNull AppCompatTextView tvLockedDescription, @NonNull AppCompatTextView tvPopup,
      @NonNull AppCompatTextView tvMinValue, @NonNull AppCompatTextView tvMaxValue,
      @NonNull AppCompatEditText devInput, @NonNull AppCompatImageView ivDevInputConfirm) {
    this.rootView = rootView;
    this.wheelContent = wheelContent;
    this.dashedCircle = dashedCircle;
    this.wheelCursor = wheelCursor;
    this.tvCenterValue = tvCenterValue;
    this.tvCurrentValue = tvCurrentValue;
    this.tvLockedDescription = tvLockedDescription;
    this.tvPopup = tvPopup;
    this.tvMinValue = tvMinValue;
    this.tvMaxValue = tvMaxValue;
    this.devInput = devInput;
    this.ivDevInputConfirm = ivDevInputConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check in addition to the annotation, since the merge layout needs a parent to
    // inflate into. A null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout: its views are added straight to parent, which is the root.
    inflater.inflate(R.layout.view_wheel, parent);
    // Binding parent rather than an inflated root works because the merged views are now its
    // children. Each call to inflate adds another set of them to the same parent.
    return bind(parent);
  }

  @NonNull
  public static WheelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A failed lookup breaks out with id naming that view, and later views are never searched. If
    // both tvPopup and tvMaxValue are absent, the message names only tvPopup.
    missingId: {
      id = R.id.wheelContent;
      ConstraintLayout wheelContent = ViewBindings.findChildViewById(rootView, id);
      if (wheelContent == null) {
        break missingId;
      }

      id = R.id.dashedCircle;
      DashedCircleView dashedCircle = ViewBindings.findChildViewById(rootView, id);
      if (dashedCircle == null) {
        break missingId;
      }

      id = R.id.wheelCursor;
      AppCompatImageView wheelCursor = ViewBindings.findChildViewById(rootView, id);
      if (wheelCursor == null) {
        break missingId;
      }

      id = R.id.tvCenterValue;
      AppCompatTextView tvCenterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterValue == null) {
        break missingId;
      }

      id = R.id.tvCurrentValue;
      AppCompatTextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tvLockedDescription;
      AppCompatTextView tvLockedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedDescription == null) {
        break missingId;
      }

      id = R.id.tvPopup;
      AppCompatTextView tvPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvPopup == null) {
        break missingId;
      }

      id = R.id.tvMinValue;
      AppCompatTextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = R.id.tvMaxValue;
      AppCompatTextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.devInput;
      AppCompatEditText devInput = ViewBindings.findChildViewById(rootView, id);
      if (devInput == null) {
        break missingId;
      }

      id = R.id.ivDevInputConfirm;
      AppCompatImageView ivDevInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivDevInputConfirm == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. On the merge path that root is the
      // caller's parent, so inflating into any other ViewGroup type throws ClassCastException
      // here, after all lookups have succeeded.
      return new WheelBinding((ConstraintLayout) rootView, wheelContent, dashedCircle, wheelCursor,
          tvCenterValue, tvCurrentValue, tvLockedDescription, tvPopup, tvMinValue, tvMaxValue,
          devInput, ivDevInputConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
