/*
 * Binds the terms and conditions layout: a LinearLayout root with a MainToolbar, a WebView, two
 * LinearLayout holders, two MaterialCheckBox views and a MainProgressButton. inflate creates the
 * tree, attaches it to the parent only on request and passes it to bind. bind looks up the seven
 * required views in a fixed order and builds the binding only if all are found; otherwise it
 * throws NullPointerException with the resource name of the first one missing.
 */
package uk.co.lorvinix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/fragment_terms_and_conditions.xml.
 */
public final class FragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final WebView webViewElement;

  @NonNull
  public final LinearLayout termsCheckboxHolder;

  @NonNull
  public final MaterialCheckBox termsCheckBox;

  @NonNull
  public final LinearLayout bhtCheckboxHolder;

  @NonNull
  public final MaterialCheckBox bhtCheckbox;

  @NonNull
  public final MainProgressButton bConfirm;

  public FragmentTermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull MainToolbar mainToolbar, @NonNull WebView webViewElement,
      @NonNull LinearLayout termsCheckboxHolder, @NonNull MaterialCheckBox termsCheckBox,
      @NonNull LinearLayout bhtCheckboxHolder, @NonNull MaterialCheckBox bhtCheckbox,
      @NonNull MainProgressButton bConfirm) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.webViewElement = webViewElement;
    this.termsCheckboxHolder = termsCheckboxHolder;
    this.termsCheckBox = termsCheckBox;
    this.bhtCheckboxHolder = bhtCheckboxHolder;
    this.bhtCheckbox = bhtCheckbox;
    this.bConfirm = bConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's layout_ attributes then find no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflating, not by the inflater; attachToParent true with
    // a null parent throws on that call.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Leaving this block by break is the only way to reach the error below; the normal path
    // returns from inside it.
    missingId: {
      // The lookups run in this order, so when several views are missing the first one here is the
      // one reported.
      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.webViewElement;
      WebView webViewElement = ViewBindings.findChildViewById(rootView, id);
      if (webViewElement == null) {
        break missingId;
      }

      id = R.id.termsCheckboxHolder;
      LinearLayout termsCheckboxHolder = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckboxHolder == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      MaterialCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.bhtCheckboxHolder;
      LinearLayout bhtCheckboxHolder = ViewBindings.findChildViewById(rootView, id);
      if (bhtCheckboxHolder == null) {
        break missingId;
      }

      id = R.id.bhtCheckbox;
      MaterialCheckBox bhtCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (bhtCheckbox == null) {
        break missingId;
      }

      id = R.id.bConfirm;
      MainProgressButton bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new FragmentTermsAndConditionsBinding((LinearLayout) rootView, mainToolbar,
          webViewElement, termsCheckboxHolder, termsCheckBox, bhtCheckboxHolder, bhtCheckbox,
          bConfirm);
    }
    // id still holds the view whose lookup failed, giving its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
