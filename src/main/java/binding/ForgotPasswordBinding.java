/*
 * Binds the forgot_password layout's toolbar, text input layout and progress button to typed
 * fields. inflate builds the layout without attaching it, adds it to parent when asked, and hands
 * the root to bind. bind checks the three ids in turn and stops with a NullPointerException naming
 * the first one absent, so a caller gets either a full binding or an exception.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/forgot_password.xml.
 */
public final class ForgotPasswordBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainToolbar toolbar;

  @NonNull
  public final TextInputLayout layout;

  @NonNull
  public final MainProgressButton button;

  public ForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull MainToolbar toolbar,
      @NonNull TextInputLayout layout, @NonNull MainProgressButton button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layout = layout;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null if attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.toolbar;
      MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layout;
      TextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.button;
      MainProgressButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Only built once toolbar, layout and button have all been found.
      return new ForgotPasswordBinding((ConstraintLayout) rootView, toolbar, layout, button);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
