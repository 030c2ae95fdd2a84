/*
 * Binds the five child views that program_item_view places inside a ProgramItemView. Unlike the
 * other inflate methods here, inflate requires the parent, since the layout has no root of its
 * own, and bind is then run on that parent. bind looks the children up by their snake_case ids and
 * throws a NullPointerException naming the first one absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.program.ProgramItemView;

/**
 * View binding for layout/program_item_view.xml, a merge layout: its views go into the
 * parent passed to inflate, which is the root.
 */
public final class ProgramItemViewBinding implements ViewBinding {
  /**
   * The ProgramItemView the merged views were added to; bind casts its argument to this type, so
   * the parent given to inflate must be one.
   */
  @NonNull
  private final ProgramItemView rootView;

  @NonNull
  public final AppCompatImageView icArrow;

  @NonNull
  public final AppCompatImageView ivActive;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ProgramItemViewBinding(@NonNull ProgramItemView rootView,
      @NonNull AppCompatImageView icArrow, @NonNull AppCompatImageView ivActive,
      @NonNull AppCompatImageView ivIcon, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.ivActive = ivActive;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ProgramItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null but still checked, so a null parent fails here with the
    // message parent rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout: its views are added straight to parent, which is the root.
    inflater.inflate(R.layout.program_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgramItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Lookup order is ic_arrow, iv_active, iv_icon, progress_bar, tv_title; the first null breaks
    // out with id still set to that view's id.
    missingId: {
      id = R.id.ic_arrow;
      AppCompatImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.iv_active;
      AppCompatImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new ProgramItemViewBinding((ProgramItemView) rootView, icArrow, ivActive, ivIcon,
          progressBar, tvTitle);
    }
    // For a missing tv_title the message ends in its full resource name, in package:id/tv_title
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
