/*
 * Groups the main screen's root CoordinatorLayout with its bottom navigation, network banner and
 * content FrameLayout; it has no inflate or bind method, so a caller finds all four views and
 * passes them to the constructor.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.ui.shared.NetworkBanner;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final NetworkBanner banner;

  @NonNull
  public final FrameLayout container;

  public MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView navigation, @NonNull NetworkBanner banner,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.banner = banner;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
