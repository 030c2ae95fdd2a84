/*
 * Gives typed access to the notification_invitation layout: a text input for a system name and two
 * buttons. inflate creates the layout and delegates to bind. bind finds the input, the negative
 * button and the positive button by id, in that order, and keeps them with the root in one holder
 * whose fields never change. A missing child ends the search and raises an exception that names
 * that child's id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/notification_invitation.xml.
 */
public final class NotificationInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText systemNameInput;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  public NotificationInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText systemNameInput, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatButton positiveButton) {
    this.rootView = rootView;
    this.systemNameInput = systemNameInput;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from the parent without being
    // added to it; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInvitationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A break leaves this block with id naming the child that was not found, which skips the
    // constructor call below.
    missingId: {
      id = R.id.systemNameInput;
      TextInputEditText systemNameInput = ViewBindings.findChildViewById(rootView, id);
      if (systemNameInput == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new NotificationInvitationBinding((LinearLayout) rootView, systemNameInput,
          negativeButton, positiveButton);
    }
    // Example: if the input and the negative button exist but positiveButton does not, id is
    // R.id.positiveButton and the message ends in id/positiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
