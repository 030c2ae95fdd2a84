/*
 * Binds the password guideline section layout, whose five children are PasswordGuidelineElement
 * views, to typed fields. Inflation always goes through bind. Bind looks up each child by ID in
 * the order the fields are declared, then either builds the holder or throws a
 * NullPointerException naming the first missing ID. The fields hold the custom view objects
 * themselves, not bindings of their insides.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.setting.account.sections.PasswordGuidelineElement;

/**
 * View binding for layout/password_guideline_section.xml.
 */
public final class PasswordGuidelineSectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordGuidelineElement minCharacters;

  @NonNull
  public final PasswordGuidelineElement characterCase;

  @NonNull
  public final PasswordGuidelineElement minNumber;

  @NonNull
  public final PasswordGuidelineElement specialCharacter;

  @NonNull
  public final PasswordGuidelineElement passwordMatch;

  /**
   * Plain field assignment with no checks. Bind is the path that guarantees every argument was
   * found in the same tree.
   */
  public PasswordGuidelineSectionBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordGuidelineElement minCharacters,
      @NonNull PasswordGuidelineElement characterCase, @NonNull PasswordGuidelineElement minNumber,
      @NonNull PasswordGuidelineElement specialCharacter,
      @NonNull PasswordGuidelineElement passwordMatch) {
    this.rootView = rootView;
    this.minCharacters = minCharacters;
    this.characterCase = characterCase;
    this.minNumber = minNumber;
    this.specialCharacter = specialCharacter;
    this.passwordMatch = passwordMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordGuidelineSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordGuidelineSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned root is always the
    // layout's own root; parent, when given, only provides layout params. Asking to attach with a
    // null parent throws.
    View root = inflater.inflate(R.layout.password_guideline_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordGuidelineSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // The lookup order decides which ID is reported when several are missing: minCharacters first,
    // passwordMatch last. Each found view is cast to PasswordGuidelineElement on assignment, so a
    // matching ID on a view of another class throws ClassCastException instead of producing the
    // message below.
    missingId: {
      id = R.id.minCharacters;
      PasswordGuidelineElement minCharacters = ViewBindings.findChildViewById(rootView, id);
      if (minCharacters == null) {
        break missingId;
      }

      id = R.id.characterCase;
      PasswordGuidelineElement characterCase = ViewBindings.findChildViewById(rootView, id);
      if (characterCase == null) {
        break missingId;
      }

      id = R.id.minNumber;
      PasswordGuidelineElement minNumber = ViewBindings.findChildViewById(rootView, id);
      if (minNumber == null) {
        break missingId;
      }

      id = R.id.specialCharacter;
      PasswordGuidelineElement specialCharacter = ViewBindings.findChildViewById(rootView, id);
      if (specialCharacter == null) {
        break missingId;
      }

      id = R.id.passwordMatch;
      PasswordGuidelineElement passwordMatch = ViewBindings.findChildViewById(rootView, id);
      if (passwordMatch == null) {
        break missingId;
      }

      return new PasswordGuidelineSectionBinding((LinearLayout) rootView, minCharacters,
          characterCase, minNumber, specialCharacter, passwordMatch);
    }
    // Builds the message from the last ID tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
