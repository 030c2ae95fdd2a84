/*
 * Binds the fragment_account_settings layout: a LinearLayout holding a toolbar, four account
 * sections (personal, password, address, other) and save and delete buttons. inflate builds the
 * view tree and passes its root to bind, which finds the seven children by id and returns them as
 * typed fields. Each field's type is the class the layout must use for that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddress;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionOther;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPassword;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonal;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/fragment_account_settings.xml.
 */
public final class FragmentAccountSettingsBinding implements ViewBinding {
  /**
   * The inflated layout's root, not the parent given to inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbar toolbar;

  @NonNull
  public final AccountSectionPersonal personal;

  @NonNull
  public final AccountSectionPassword password;

  @NonNull
  public final AccountSectionAddress address;

  @NonNull
  public final AccountSectionOther other;

  @NonNull
  public final MainProgressButton btnSave;

  @NonNull
  public final MainProgressButton btnDelete;

  /**
   * Stores the references without checking them. bind is the path that makes sure none is null
   * before calling this.
   */
  public FragmentAccountSettingsBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar toolbar,
      @NonNull AccountSectionPersonal personal, @NonNull AccountSectionPassword password,
      @NonNull AccountSectionAddress address, @NonNull AccountSectionOther other,
      @NonNull MainProgressButton btnSave, @NonNull MainProgressButton btnDelete) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.personal = personal;
    this.password = password;
    this.address = address;
    this.other = other;
    this.btnSave = btnSave;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent: the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root instead of parent, and attaching
    // happens below. Because addView is called on parent, it must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Runs in the order toolbar, personal, password, address, other, btnSave, btnDelete. A missing
    // btnSave stops the search before btnDelete is looked up, so only btnSave is named.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById's generic result is assigned to the declared type. If the view with this
      // id has another class, a ClassCastException is raised here rather than the missing-view
      // error.
      MainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.personal;
      AccountSectionPersonal personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.password;
      AccountSectionPassword password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.btnSave;
      MainProgressButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MainProgressButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentAccountSettingsBinding((LinearLayout) rootView, toolbar, personal, password,
          address, other, btnSave, btnDelete);
    }
    // The message carries the full resource name of the first id not found, such as one ending in
    // id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
