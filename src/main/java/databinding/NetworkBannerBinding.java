/*
 * Binds the network_banner layout, a FrameLayout holding a card with a message text and a close
 * icon. inflate creates the tree and passes its root to bind. bind resolves the three views by id
 * and returns them with the root, or throws naming the first one not found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/network_banner.xml.
 */
public final class NetworkBannerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind requires the layout's root to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatImageView ivClose;

  public NetworkBannerBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvMessage = tvMessage;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent: no container layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the banner's own root, not parent, for bind. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.network_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Runs cardView, tvMessage, ivClose. If tvMessage is missing, ivClose is never looked up and
    // the message names tvMessage.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only with all three views found, so no field holds null after bind.
      return new NetworkBannerBinding((FrameLayout) rootView, cardView, tvMessage, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
