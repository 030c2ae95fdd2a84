/*
 * Binds the home settings layout: a ConstraintLayout root holding a MainToolbar and a
 * RecyclerView. inflate builds the tree, attaching it only on request, and passes the root to
 * bind. bind looks up both views and either returns a binding or throws, naming the missing one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/home_settings.xml.
 */
public final class HomeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public HomeSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull MainToolbar toolbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; parent only lends layout params. addView attaches
    // the view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // The toolbar is checked first, so if both views are absent the message names toolbar.
    missingId: {
      id = R.id.toolbar;
      MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new HomeSettingsBinding((ConstraintLayout) rootView, toolbar, recyclerView);
    }
    // Reached only after a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
