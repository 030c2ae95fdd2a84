/*
 * Wraps a BottomSheetTitleItem that already holds the bottom_sheet_title views, finding its icon
 * and title by id. bind does no inflation, so the layout must have been inflated into the item
 * beforehand.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleItem;

/**
 * Binding rooted at a BottomSheetTitleItem, into which layout/bottom_sheet_title (a merge layout)
 * has been inflated; the close icon is kept as close.
 */
public final class BottomSheetTitleBinding implements ViewBinding {
  @NonNull
  public final BottomSheetTitleItem rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView title;

  public BottomSheetTitleBinding(@NonNull BottomSheetTitleItem rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    // The view found under R.id.icon is stored as close; the parameter and field names differ but
    // refer to the same view.
    this.close = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is any other type, and it runs only after
      // both lookups have succeeded.
      return new BottomSheetTitleBinding((BottomSheetTitleItem) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
