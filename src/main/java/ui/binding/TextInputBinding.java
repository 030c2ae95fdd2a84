/*
 * Pairs the bottom_sheet_search_item root ConstraintLayout with its TextInputLayout; with no
 * inflate or bind method, callers find both views themselves and pass them in.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout/bottom_sheet_search_item.xml; the constructor stores the input layout without
 * any lookup.
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  public TextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
