/*
 * Gives typed access to the tab_view_holder layout: a FrameLayout root holding one text view.
 * inflate builds the layout and passes it to bind. bind finds the text view by id and pairs it
 * with the root, or throws if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/tab_view_holder.xml.
 */
public final class TabViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tabHolder;

  public TabViewHolderBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tabHolder) {
    this.rootView = rootView;
    this.tabHolder = tabHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without adding it; the add below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // With only one lookup, a break here always means tabHolder was missing.
    missingId: {
      id = R.id.tabHolder;
      AppCompatTextView tabHolder = ViewBindings.findChildViewById(rootView, id);
      if (tabHolder == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TabViewHolderBinding((FrameLayout) rootView, tabHolder);
    }
    // The thrown message ends with the resource name for R.id.tabHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
