/*
 * Binds the Wi-Fi password dialog layout: title and message text, an SSID field with its
 * TextInputLayout, a password field, and positive and negative buttons under a ConstraintLayout
 * root. inflate creates the tree, attaches it only on request and passes it to bind. bind resolves
 * the seven views in order and returns a complete binding, or throws for the first absent id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/wifi_password_dialog.xml.
 */
public final class WifiPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputEditText ssidEdit;

  /**
   * ssidLayout is a TextInputLayout, a separate view from the ssidEdit text field; each is looked
   * up by its own id.
   */
  @NonNull
  public final TextInputLayout ssidLayout;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  public WifiPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton,
      @NonNull TextInputEditText passwordEdit, @NonNull TextInputEditText ssidEdit,
      @NonNull TextInputLayout ssidLayout, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.passwordEdit = passwordEdit;
    this.ssidEdit = ssidEdit;
    this.ssidLayout = ssidLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater attaches nothing. Attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiPasswordDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Lookups run in field order, starting with the buttons. The first null breaks out of this
    // block with id set to that view, and the throw after the block reports it.
    missingId: {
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

      id = R.id.passwordEdit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.ssidEdit;
      TextInputEditText ssidEdit = ViewBindings.findChildViewById(rootView, id);
      if (ssidEdit == null) {
        break missingId;
      }

      id = R.id.ssidLayout;
      TextInputLayout ssidLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssidLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new WifiPasswordDialogBinding((ConstraintLayout) rootView, negativeButton,
          positiveButton, passwordEdit, ssidEdit, ssidLayout, messageText, titleText);
    }
    // getResourceName converts the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
