/*
 * Gathers the login screen's views into one object: the loginEmail and loginPassword input
 * layouts, the progress login button and the loginForgot, loginRegister and loginFakeAccount
 * buttons. inflate builds the layout without attaching it, optionally adds it to the given parent,
 * and passes the root to bind. bind looks each view up in turn and returns a binding only when all
 * six are found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;

/**
 * View binding for layout/fragment_login.xml.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout loginEmail;

  @NonNull
  public final TextInputLayout loginPassword;

  @NonNull
  public final MainProgressButton loginButton;

  @NonNull
  public final AppCompatButton loginForgot;

  @NonNull
  public final AppCompatButton loginRegister;

  @NonNull
  public final AppCompatButton loginFakeAccount;

  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout loginEmail,
      @NonNull TextInputLayout loginPassword, @NonNull MainProgressButton loginButton,
      @NonNull AppCompatButton loginForgot, @NonNull AppCompatButton loginRegister,
      @NonNull AppCompatButton loginFakeAccount) {
    this.rootView = rootView;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.loginButton = loginButton;
    this.loginForgot = loginForgot;
    this.loginRegister = loginRegister;
    this.loginFakeAccount = loginFakeAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps root pointing at this layout's own top view, which bind
    // needs. The parent, if any, only supplies layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Lookups run in field order and the first miss breaks to the throw below, so a layout lacking
    // both loginRegister and loginFakeAccount reports only loginRegister.
    missingId: {
      id = R.id.loginEmail;
      TextInputLayout loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.loginPassword;
      TextInputLayout loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MainProgressButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginForgot;
      AppCompatButton loginForgot = ViewBindings.findChildViewById(rootView, id);
      if (loginForgot == null) {
        break missingId;
      }

      id = R.id.loginRegister;
      AppCompatButton loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.loginFakeAccount;
      AppCompatButton loginFakeAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginFakeAccount == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, loginEmail, loginPassword,
          loginButton, loginForgot, loginRegister, loginFakeAccount);
    }
    // Turns the failing id back into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
