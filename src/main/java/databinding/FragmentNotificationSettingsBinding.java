/*
 * Binds the fragment_notification_settings layout: a LinearLayout with a toolbar and three
 * SimpleSwitchListItem rows for critical, warning and info messages. inflate creates the tree and
 * passes its root to bind. bind resolves the four children by id and builds the holder, or throws
 * naming the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainToolbar;
import uk.co.lorvinix.android.ui.shared.SimpleSwitchListItem;

/**
 * View binding for layout/fragment_notification_settings.xml.
 */
public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbar toolbar;

  /**
   * All three switch fields share one type, so only their ids tell them apart. Swapping ids in the
   * layout would silently swap which row each field refers to.
   */
  @NonNull
  public final SimpleSwitchListItem criticalMessagesSwitch;

  @NonNull
  public final SimpleSwitchListItem warningMessagesSwitch;

  @NonNull
  public final SimpleSwitchListItem infoMessagesSwitch;

  public FragmentNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MainToolbar toolbar, @NonNull SimpleSwitchListItem criticalMessagesSwitch,
      @NonNull SimpleSwitchListItem warningMessagesSwitch,
      @NonNull SimpleSwitchListItem infoMessagesSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.criticalMessagesSwitch = criticalMessagesSwitch;
    this.warningMessagesSwitch = warningMessagesSwitch;
    this.infoMessagesSwitch = infoMessagesSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root for bind rather than parent.
    // parent must be non-null if attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Order is toolbar, critical, warning, info. If warningMessagesSwitch is absent,
    // infoMessagesSwitch is never looked up and the message names warningMessagesSwitch.
    missingId: {
      id = R.id.toolbar;
      MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.criticalMessagesSwitch;
      SimpleSwitchListItem criticalMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (criticalMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.warningMessagesSwitch;
      SimpleSwitchListItem warningMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (warningMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.infoMessagesSwitch;
      SimpleSwitchListItem infoMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (infoMessagesSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentNotificationSettingsBinding((LinearLayout) rootView, toolbar,
          criticalMessagesSwitch, warningMessagesSwitch, infoMessagesSwitch);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
