/*
 * Binds the detail_top_bar layout, which looks up no child views, so the binding only carries its
 * ConstraintLayout root. inflate hands the new root to bind, which wraps it without any lookup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/detail_top_bar.xml.
 */
public final class DetailTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public DetailTopBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.detail_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTopBarBinding bind(@NonNull View rootView) {
    // No ID checks run here, so the only way bind fails is the cast: any view that is not a
    // ConstraintLayout throws ClassCastException.
    return new DetailTopBarBinding((ConstraintLayout) rootView);
  }
}
