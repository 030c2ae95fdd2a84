package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.ui.boiler.elements.BoilerRunTimeSectionHolder;

/**
 * Plain holder with no inflate or bind; the constructor stores both views without any lookup or
 * check.
 */
public final class BoilerRunTimeListBinding implements ViewBinding {
  @NonNull
  public final BoilerRunTimeSectionHolder rootView;

  @NonNull
  public final RecyclerView list;

  public BoilerRunTimeListBinding(@NonNull BoilerRunTimeSectionHolder rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
