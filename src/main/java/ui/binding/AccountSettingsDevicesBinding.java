/*
 * Gives typed, non-null access to the views of the account_settings_devices layout: a toolbar, a
 * swipe-refresh container, a RecyclerView, a progress button and an included progress layout. Both
 * inflate overloads end in bind, which finds each child by resource ID in a fixed order and fails
 * on the first one absent. The constructor only stores what bind found. Nothing here holds state
 * beyond these references.
 */
package ui.binding;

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
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.MainToolbar;
import uk.co.lorvinix.android.ui.shared.ObservableSwipeToRefreshLayout;

/**
 * View binding for layout/account_settings_devices.xml.
 */
public final class AccountSettingsDevicesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so any other root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainToolbar toolbar;

  @NonNull
  public final ObservableSwipeToRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MainProgressButton progressButton;

  @NonNull
  public final ProgressLayoutBinding progressOverlay;

  public AccountSettingsDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainToolbar toolbar, @NonNull ObservableSwipeToRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView, @NonNull MainProgressButton progressButton,
      @NonNull ProgressLayoutBinding progressOverlay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.progressButton = progressButton;
    this.progressOverlay = progressOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind always receives the
    // layout's own root rather than the parent; a non-null parent still supplies layout params.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.account_settings_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsDevicesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found; checks run in
    // order, so if toolbar and recyclerView are both missing, only toolbar is reported.
    missingId: {
      id = R.id.toolbar;
      MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      ObservableSwipeToRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressButton;
      MainProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      // Found as a plain View because it roots an included layout, whose own children
      // ProgressLayoutBinding.bind then resolves.
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressOverlay = ProgressLayoutBinding.bind(progressOverlay);

      return new AccountSettingsDevicesBinding((ConstraintLayout) rootView, toolbar, swipeRefresh,
          recyclerView, progressButton, binding_progressOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
