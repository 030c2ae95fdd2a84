/*
 * Binds the views of a bottom sheet action item, which come from a merge layout with no root of
 * its own. inflate requires a parent, merges the layout's views into it and binds that parent, so
 * the parent becomes the root that getRoot returns. bind looks up ivIcon, text, tvIconCount,
 * ivVisualDescription and ivEndIcon in that order. It returns a binding only when all five are
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/view_bottom_sheet_action_item.xml, a merge layout: its views go into the
 * parent passed to inflate, which is the root.
 */
public final class ActionItemBinding implements ViewBinding {
  /**
   * Holds the parent that inflate merged into, not a view created by this layout; bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView tvIconCount;

  @NonNull
  public final AppCompatImageView ivVisualDescription;

  @NonNull
  public final AppCompatImageView ivEndIcon;

  public ActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView tvIconCount,
      @NonNull AppCompatImageView ivVisualDescription, @NonNull AppCompatImageView ivEndIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.text = text;
    this.tvIconCount = tvIconCount;
    this.ivVisualDescription = ivVisualDescription;
    this.ivEndIcon = ivEndIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The merge layout needs a parent to inflate into, so a null one is rejected with the message
    // parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout: its views are added straight to parent, which is the root.
    inflater.inflate(R.layout.view_bottom_sheet_action_item, parent);
    // bind searches the parent's children. Each inflate call merges another copy of the views into
    // the same parent.
    return bind(parent);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // The first null lookup breaks out with id set to that view, and the throw after the block
    // names it; later views are not searched.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvIconCount;
      AppCompatTextView tvIconCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIconCount == null) {
        break missingId;
      }

      id = R.id.ivVisualDescription;
      AppCompatImageView ivVisualDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivVisualDescription == null) {
        break missingId;
      }

      id = R.id.ivEndIcon;
      AppCompatImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      return new ActionItemBinding((ConstraintLayout) rootView, ivIcon, text, tvIconCount,
          ivVisualDescription, ivEndIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
