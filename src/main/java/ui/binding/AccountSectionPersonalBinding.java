/*
 * Gives typed access to the account_section_personal layout: a title, four text-input blocks and a
 * password guideline section. inflate builds the tree and calls bind. bind finds each child by id
 * in field order. Each input is an included layout, so its view is wrapped in a
 * TextInputDialogBinding. The guideline section is a custom view and is stored as it is. bind
 * returns a holder with all six children or throws with the id of the first one missing.
 */
package ui.binding;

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
import uk.co.lorvinix.android.ui.setting.account.sections.PasswordGuidelineSection;

/**
 * View binding for layout/account_section_personal.xml.
 */
public final class AccountSectionPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * This field and the next three are bindings for included layouts, not views; their inner views
   * are reached through them.
   */
  @NonNull
  public final TextInputDialogBinding inputName;

  @NonNull
  public final TextInputDialogBinding inputEmail;

  @NonNull
  public final TextInputDialogBinding inputAccountPassword;

  @NonNull
  public final TextInputDialogBinding inputPasswordConfirm;

  /**
   * Stored as the view itself, with no nested binding, unlike the four inputs.
   */
  @NonNull
  public final PasswordGuidelineSection passwordGuidelineSection;

  public AccountSectionPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title, @NonNull TextInputDialogBinding inputName,
      @NonNull TextInputDialogBinding inputEmail,
      @NonNull TextInputDialogBinding inputAccountPassword,
      @NonNull TextInputDialogBinding inputPasswordConfirm,
      @NonNull PasswordGuidelineSection passwordGuidelineSection) {
    this.rootView = rootView;
    this.title = title;
    this.inputName = inputName;
    this.inputEmail = inputEmail;
    this.inputAccountPassword = inputAccountPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.passwordGuidelineSection = passwordGuidelineSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSectionPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSectionPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_section_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSectionPersonalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A break stops the lookups with id set to the child that was missing, so later children are
    // neither looked up nor bound.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.inputName;
      View inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }
      // Each input is bound right after it is found. An exception from TextInputDialogBinding.bind
      // escapes this method instead of producing the missing-id message.
      TextInputDialogBinding binding_inputName = TextInputDialogBinding.bind(inputName);

      id = R.id.inputEmail;
      View inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }
      TextInputDialogBinding binding_inputEmail = TextInputDialogBinding.bind(inputEmail);

      id = R.id.inputAccountPassword;
      View inputAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputAccountPassword == null) {
        break missingId;
      }
      TextInputDialogBinding binding_inputAccountPassword = TextInputDialogBinding.bind(inputAccountPassword);

      id = R.id.inputPasswordConfirm;
      View inputPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordConfirm == null) {
        break missingId;
      }
      TextInputDialogBinding binding_inputPasswordConfirm = TextInputDialogBinding.bind(inputPasswordConfirm);

      id = R.id.passwordGuidelineSection;
      // The lookup expects a PasswordGuidelineSection, so the section is used without calling a
      // nested bind.
      PasswordGuidelineSection passwordGuidelineSection = ViewBindings.findChildViewById(rootView, id);
      if (passwordGuidelineSection == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AccountSectionPersonalBinding((LinearLayout) rootView, title, binding_inputName,
          binding_inputEmail, binding_inputAccountPassword, binding_inputPasswordConfirm,
          passwordGuidelineSection);
    }
    // Example: if only passwordGuidelineSection is missing, the four inputs have already been
    // bound, and the message names id/passwordGuidelineSection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
