/*
 * Binds the registration layout: a toolbar, three custom account section views, checkbox and text
 * pairs for terms and privacy, and a progress button. The inflate overloads inflate the layout
 * unattached and pass the root to bind. Bind looks up all nine children by ID in a fixed order and
 * builds the holder only when every one is found. The first missing child ends the lookup with a
 * NullPointerException carrying its resource name. The fields are public and final, so callers
 * read the views directly but cannot replace them.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddress;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionOther;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonal;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/registration.xml.
 */
public final class RegistrationBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the root to LinearLayout, which throws ClassCastException for
   * any other root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbar toolbar;

  /**
   * The section fields hold the custom views themselves; this binding does not look up their inner
   * children.
   */
  @NonNull
  public final AccountSectionPersonal personal;

  @NonNull
  public final AccountSectionAddress address;

  @NonNull
  public final AccountSectionOther other;

  @NonNull
  public final MaterialCheckBox termsCheckBox;

  @NonNull
  public final AppCompatTextView termsText;

  @NonNull
  public final MaterialCheckBox privacyCheckBox;

  @NonNull
  public final AppCompatTextView privacyText;

  @NonNull
  public final MainProgressButton progressButton;

  /**
   * Stores the arguments as given, with no checks. Bind is the path that finds them all in one
   * tree.
   */
  public RegistrationBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolbar,
      @NonNull AccountSectionPersonal personal, @NonNull AccountSectionAddress address,
      @NonNull AccountSectionOther other, @NonNull MaterialCheckBox termsCheckBox,
      @NonNull AppCompatTextView termsText, @NonNull MaterialCheckBox privacyCheckBox,
      @NonNull AppCompatTextView privacyText, @NonNull MainProgressButton progressButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.personal = personal;
    this.address = address;
    this.other = other;
    this.termsCheckBox = termsCheckBox;
    this.termsText = termsText;
    this.privacyCheckBox = privacyCheckBox;
    this.privacyText = privacyText;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes on the root element produce no layout params.
   */
  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below instead of by the inflater, so the inflater always returns
    // the layout's own root.
    View root = inflater.inflate(R.layout.registration, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // The lookup order decides which view is reported when several are missing, starting with
    // toolbar and ending with progressButton. Each result is cast to its declared class on
    // assignment, so an ID match on a view of another class throws ClassCastException before the
    // message below can be built.
    missingId: {
      id = R.id.toolbar;
      MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.personal;
      AccountSectionPersonal personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.address;
      AccountSectionAddress address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.other;
      AccountSectionOther other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      // Each checkbox is looked up just before its text view, so the terms pair is checked before
      // the privacy pair.
      id = R.id.termsCheckBox;
      MaterialCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsText;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.privacyCheckBox;
      MaterialCheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyText;
      AppCompatTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.progressButton;
      MainProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      return new RegistrationBinding((LinearLayout) rootView, toolbar, personal, address, other,
          termsCheckBox, termsText, privacyCheckBox, privacyText, progressButton);
    }
    // Reached only through a break, when id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
