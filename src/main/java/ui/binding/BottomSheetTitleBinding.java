package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleItem;

/**
 * Binding rooted at a BottomSheetTitleItem; the constructor only stores references and performs no
 * lookup.
 */
public final class BottomSheetTitleBinding implements ViewBinding {
  @NonNull
  public final BottomSheetTitleItem rootView;

  @NonNull
  public final AppCompatTextView title;

  public BottomSheetTitleBinding(@NonNull BottomSheetTitleItem rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
