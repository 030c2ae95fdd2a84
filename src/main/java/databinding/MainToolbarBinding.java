/*
 * Binds the main_toolbar merge layout, whose navigation icon, title, subtitle and action icon are
 * added into a caller's Toolbar. inflate places the views in parent and binds parent, so the
 * Toolbar the caller passes in becomes the root. bind checks the four ids in turn and returns the
 * holder only when all are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/main_toolbar.xml, a merge layout: its views go into the
 * parent passed to inflate, which is the root.
 */
public final class MainToolbarBinding implements ViewBinding {
  /**
   * The caller's container, typed as the AppCompat Toolbar. A parent of any other class fails the
   * cast in bind.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView ivNavigation;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatImageView ivAction;

  public MainToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView ivNavigation,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatImageView ivAction) {
    this.rootView = rootView;
    this.ivNavigation = ivNavigation;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivAction = ivAction;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime. LayoutInflater cannot inflate a merge layout
    // without a root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout: its views are added straight to parent, which is the root.
    inflater.inflate(R.layout.main_toolbar, parent);
    // parent must be an androidx.appcompat.widget.Toolbar, because bind casts it to that type.
    return bind(parent);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Checks ivNavigation, tvTitle, tvSubtitle and ivAction in that order. The first one missing
    // is named, and the rest are not searched.
    missingId: {
      id = R.id.ivNavigation;
      AppCompatImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      // The same id name is used for the title in the buffer detail layout. Each binding searches
      // only under its own rootView, so the two lookups stay separate.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.ivAction;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      return new MainToolbarBinding((Toolbar) rootView, ivNavigation, tvTitle, tvSubtitle,
          ivAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
