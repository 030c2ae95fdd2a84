/*
 * Collects the views of the legal-documents acceptance screen into one object, so callers reach
 * them through fields instead of repeated lookups. inflate builds the layout unattached,
 * optionally adds it to a parent, then hands the root to bind. bind finds the toolbar, web view,
 * acceptance text, both checkbox holders with their checkboxes and the confirm button in a fixed
 * order. It either returns a binding holding all eight views or throws, naming the first one it
 * could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/fragment_legal_documents_acceptance.xml.
 */
public final class FragmentLegalDocumentsAcceptanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final WebView webViewElement;

  @NonNull
  public final AppCompatTextView acceptanceText;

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

  public FragmentLegalDocumentsAcceptanceBinding(@NonNull LinearLayout rootView,
      @NonNull MainToolbar mainToolbar, @NonNull WebView webViewElement,
      @NonNull AppCompatTextView acceptanceText, @NonNull LinearLayout termsCheckboxHolder,
      @NonNull MaterialCheckBox termsCheckBox, @NonNull LinearLayout bhtCheckboxHolder,
      @NonNull MaterialCheckBox bhtCheckbox, @NonNull MainProgressButton bConfirm) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.webViewElement = webViewElement;
    this.acceptanceText = acceptanceText;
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
  public static FragmentLegalDocumentsAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalDocumentsAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout parameters; attaching is
    // always off here and done below instead. With attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_legal_documents_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalDocumentsAcceptanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw with id still set to the missing view. Lookups stop at the first miss, so if
    // termsCheckBox and bConfirm are both absent, only termsCheckBox is reported.
    missingId: {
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

      id = R.id.acceptanceText;
      AppCompatTextView acceptanceText = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceText == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout, as when bind is given a view
      // that is not this layout's root.
      return new FragmentLegalDocumentsAcceptanceBinding((LinearLayout) rootView, mainToolbar,
          webViewElement, acceptanceText, termsCheckboxHolder, termsCheckBox, bhtCheckboxHolder,
          bhtCheckbox, bConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
