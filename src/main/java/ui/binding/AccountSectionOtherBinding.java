/*
 * Gives typed access to the account_section_other layout: a title and an included language block.
 * inflate builds the tree and calls bind. bind finds the title, then finds the language view and
 * binds it with GuidelineTextBinding. It stores both with the root in one holder whose fields
 * never change. If either child is missing, bind throws with that child's id.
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
 * View binding for layout/account_section_other.xml.
 */
public final class AccountSectionOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A binding for the included layout rather than a view; its views are reached through this
   * field.
   */
  @NonNull
  public final GuidelineTextBinding language;

  public AccountSectionOtherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title, @NonNull GuidelineTextBinding language) {
    this.rootView = rootView;
    this.title = title;
    this.language = language;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSectionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSectionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the add below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_section_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSectionOtherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.language;
      View language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }
      // The found view is handed to the included layout's bind. Anything that call throws
      // propagates out of this method unchanged.
      GuidelineTextBinding binding_language = GuidelineTextBinding.bind(language);

      return new AccountSectionOtherBinding((LinearLayout) rootView, title, binding_language);
    }
    // id is R.id.title or R.id.language, depending on which lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
