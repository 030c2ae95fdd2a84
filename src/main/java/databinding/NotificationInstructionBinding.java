/*
 * Gives typed access to the four views of the fr_notification_instruction layout: a toolbar, a
 * notification item, an instructions item and an instructions text. inflate builds the view tree
 * and passes its root to bind. bind looks up the four children in a fixed order and stores them
 * with the root in one holder whose fields never change. The first child it cannot find stops the
 * lookups and makes bind throw, so a returned holder always has all four views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.notification.NotificationItemVH;
import uk.co.lorvinix.android.ui.setting.ActionItemView;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/fr_notification_instruction.xml.
 */
public final class NotificationInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbar toolbar;

  @NonNull
  public final NotificationItemVH notificationItem;

  @NonNull
  public final ActionItemView instructionsItem;

  @NonNull
  public final AppCompatTextView instructionsText;

  public NotificationInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull MainToolbar toolbar, @NonNull NotificationItemVH notificationItem,
      @NonNull ActionItemView instructionsItem, @NonNull AppCompatTextView instructionsText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notificationItem = notificationItem;
    this.instructionsItem = instructionsItem;
    this.instructionsText = instructionsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from the parent without being
    // added to it; the add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_notification_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInstructionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // The lookups run in field order, and a break skips every later lookup. For example, if
    // notificationItem is missing, instructionsItem and instructionsText are never searched for.
    missingId: {
      id = R.id.toolbar;
      MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notificationItem;
      NotificationItemVH notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.instructionsItem;
      ActionItemView instructionsItem = ViewBindings.findChildViewById(rootView, id);
      if (instructionsItem == null) {
        break missingId;
      }

      id = R.id.instructionsText;
      AppCompatTextView instructionsText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText == null) {
        break missingId;
      }

      // The root of this layout must be a LinearLayout, or the cast throws ClassCastException.
      return new NotificationInstructionBinding((LinearLayout) rootView, toolbar, notificationItem,
          instructionsItem, instructionsText);
    }
    // id still holds the lookup that failed, so getResourceName turns it into a readable name such
    // as id/instructionsItem for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
