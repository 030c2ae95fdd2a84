/*
 * Gives typed access to the account_section_address layout: a title, five text-input blocks and a
 * country block. The inputs and the country are included layouts, each with its own binding.
 * inflate builds the tree and calls bind. bind finds each child by id in field order and, for the
 * included ones, binds the found view with that layout's own binding class. It then stores
 * everything with the root in one holder whose fields never change. The first missing child stops
 * the process and raises an exception that names its id.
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

/**
 * View binding for layout/account_section_address.xml.
 */
public final class AccountSectionAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * This field and the four input fields after it are bindings for included layouts, not views;
   * the input views are reached through them.
   */
  @NonNull
  public final TextInputDialogBinding inputAddress1;

  @NonNull
  public final TextInputDialogBinding inputAddress2;

  @NonNull
  public final TextInputDialogBinding inputZIP;

  @NonNull
  public final TextInputDialogBinding inputCity;

  @NonNull
  public final TextInputDialogBinding inputRegion;

  /**
   * Unlike the inputs, country uses the GuidelineTextBinding layout.
   */
  @NonNull
  public final GuidelineTextBinding country;

  public AccountSectionAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title, @NonNull TextInputDialogBinding inputAddress1,
      @NonNull TextInputDialogBinding inputAddress2, @NonNull TextInputDialogBinding inputZIP,
      @NonNull TextInputDialogBinding inputCity, @NonNull TextInputDialogBinding inputRegion,
      @NonNull GuidelineTextBinding country) {
    this.rootView = rootView;
    this.title = title;
    this.inputAddress1 = inputAddress1;
    this.inputAddress2 = inputAddress2;
    this.inputZIP = inputZIP;
    this.inputCity = inputCity;
    this.inputRegion = inputRegion;
    this.country = country;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSectionAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSectionAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.account_section_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSectionAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A break ends the lookups early with id set to the child that was missing, so children after
    // it are neither found nor bound.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.inputAddress1;
      View inputAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress1 == null) {
        break missingId;
      }
      // The included view is bound right after it is found, before the next lookup. An exception
      // thrown by TextInputDialogBinding.bind propagates out of this method and is not turned into
      // the missing-id message.
      TextInputDialogBinding binding_inputAddress1 = TextInputDialogBinding.bind(inputAddress1);

      id = R.id.inputAddress2;
      View inputAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress2 == null) {
        break missingId;
      }
      TextInputDialogBinding binding_inputAddress2 = TextInputDialogBinding.bind(inputAddress2);

      id = R.id.inputZIP;
      View inputZIP = ViewBindings.findChildViewById(rootView, id);
      if (inputZIP == null) {
        break missingId;
      }
      TextInputDialogBinding binding_inputZIP = TextInputDialogBinding.bind(inputZIP);

      id = R.id.inputCity;
      View inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }
      TextInputDialogBinding binding_inputCity = TextInputDialogBinding.bind(inputCity);

      id = R.id.inputRegion;
      View inputRegion = ViewBindings.findChildViewById(rootView, id);
      if (inputRegion == null) {
        break missingId;
      }
      TextInputDialogBinding binding_inputRegion = TextInputDialogBinding.bind(inputRegion);

      id = R.id.country;
      View country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }
      // Reached only after all five inputs were found and bound.
      GuidelineTextBinding binding_country = GuidelineTextBinding.bind(country);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AccountSectionAddressBinding((LinearLayout) rootView, title, binding_inputAddress1,
          binding_inputAddress2, binding_inputZIP, binding_inputCity, binding_inputRegion,
          binding_country);
    }
    // Example: if title and the first three inputs are present but inputCity is missing, id is
    // R.id.inputCity and the message names id/inputCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
