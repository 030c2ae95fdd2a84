package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.ui.setting.home.items.SimpleSectionTitleItem;

/**
 * Binding rooted at a SimpleSectionTitleItem; the constructor only stores references and performs
 * no lookup.
 */
public final class SimpleSectionTitleBinding implements ViewBinding {
  @NonNull
  public final SimpleSectionTitleItem rootView;

  @NonNull
  public final AppCompatTextView title;

  public SimpleSectionTitleBinding(@NonNull SimpleSectionTitleItem rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
