/*
 * Inflates boiler_run_time_section_item into a BoilerRunTimeSectionItem and exposes its title text
 * view. inflate looks up title and then value in that order; the first missing one ends the
 * lookups and is reported by resource name in a NullPointerException.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.boiler.elements.BoilerRunTimeSectionItem;

/**
 * Binding rooted at the BoilerRunTimeSectionItem passed to inflate (a merge layout). The value view
 * must exist but is not kept.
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

  @NonNull
  public static BoilerRunTimeSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull BoilerRunTimeSectionItem parent) {
    // Attaches the inflated children to parent, which then serves as both the search root and the
    // binding root.
    inflater.inflate(R.layout.boiler_run_time_section_item, parent);
    int id;
    // If title is missing, value is never looked up, so in that case the message always names
    // title.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(parent, id);
      if (value == null) {
        break missingId;
      }

      return new BoilerRunTimeSectionItemBinding(parent, title, value);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
