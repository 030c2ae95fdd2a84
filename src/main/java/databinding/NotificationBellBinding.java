/*
 * Gives typed access to the views of the notification_bell layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up the image child and then the text child
 * by id, and wraps them with the root in one holder whose fields never change. Callers use the
 * public fields for the children and getRoot for the container. If either child is absent, bind
 * throws instead of returning a partly filled holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/notification_bell.xml.
 */
public final class NotificationBellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBell;

  @NonNull
  public final AppCompatTextView tvAlerts;

  public NotificationBellBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBell,
      @NonNull AppCompatTextView tvAlerts) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.tvAlerts = tvAlerts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root; attaching happens separately below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each failed lookup breaks out of this block and skips the return, landing on the throw with
    // id still set to the view that was not found.
    missingId: {
      id = R.id.ivBell;
      AppCompatImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.tvAlerts;
      AppCompatTextView tvAlerts = ViewBindings.findChildViewById(rootView, id);
      // If ivBell is found but tvAlerts is not, id stays R.id.tvAlerts and the message names
      // id/tvAlerts.
      if (tvAlerts == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new NotificationBellBinding((FrameLayout) rootView, ivBell, tvAlerts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
