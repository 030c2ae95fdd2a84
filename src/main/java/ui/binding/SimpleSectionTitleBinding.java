/*
 * Binds a SimpleSectionTitleItem whose title view is already present, returning a binding that
 * holds the item and its title; bind throws a NullPointerException naming the id when the title is
 * missing.
 */
package ui.binding;

import uk.co.lorvinix.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.ui.setting.home.items.SimpleSectionTitleItem;

/**
 * Binding rooted at a SimpleSectionTitleItem; bind looks the title up in the item, into which
 * layout/simple_section_title.xml (a merge layout) has been inflated.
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

  @NonNull
  public static SimpleSectionTitleBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The item type is enforced only by this cast, which throws a ClassCastException for any other
    // view once the title lookup has succeeded.
    return new SimpleSectionTitleBinding((SimpleSectionTitleItem) rootView, title);
  }
}
