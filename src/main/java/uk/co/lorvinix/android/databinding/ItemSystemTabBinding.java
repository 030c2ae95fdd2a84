/*
 * Gives typed access to the system tab item layout: a LinearLayout root holding an offline image
 * view and a tab text view. Inflation creates the view detached, adds it to the parent only when
 * asked, and then hands the root to bind. bind looks up ivOffline first and tvTab second, and the
 * first one not found is the one named in the error.
 */
package uk.co.lorvinix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/item_system_tab.xml.
 */
public final class ItemSystemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivOffline;

  @NonNull
  public final AppCompatTextView tvTab;

  public ItemSystemTabBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivOffline,
      @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.ivOffline = ivOffline;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with attach false lets the layout params be built for that parent
    // while still returning the item root.
    View root = inflater.inflate(R.layout.item_system_tab, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id holding the
    // lookup that failed.
    missingId: {
      id = R.id.ivOffline;
      AppCompatImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.tvTab;
      AppCompatTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout; any other root type fails this cast.
      return new ItemSystemTabBinding((LinearLayout) rootView, ivOffline, tvTab);
    }
    // The failure surfaces as a NullPointerException whose message carries the missing view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
