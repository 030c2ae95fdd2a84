package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.ui.boiler.elements.BoilerRunTimeSectionItem;

/**
 * Plain holder with no inflate or bind; the constructor stores references only and checks nothing.
 */
public final class BoilerRunTimeSectionItemBinding implements ViewBinding {
  @NonNull
  public final BoilerRunTimeSectionItem rootView;

  @NonNull
  public final AppCompatTextView title;

  public BoilerRunTimeSectionItemBinding(@NonNull BoilerRunTimeSectionItem rootView,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
