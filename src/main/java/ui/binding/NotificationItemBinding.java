/*
 * Wraps the inflated notification item layout in an object with typed references to its thirteen
 * named child views, so callers read fields instead of searching the tree. Both inflate overloads
 * inflate the layout and hand the root to bind. Bind looks up every child by ID in a fixed order
 * and calls the constructor only after all thirteen are found. A missing child stops the lookup
 * and raises a NullPointerException naming that view's resource, so bind never hands back an
 * instance with a null field. The object keeps no other state and does no work after it is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/notification_item.xml.
 */
public final class NotificationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the inflated root to ConstraintLayout, so a layout whose top
   * element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView background;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvAlarmCode;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final LinearLayout bottomContentContainer;

  @NonNull
  public final AppCompatTextView tvBoilerName;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatButton bInstructions;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPositive;

  @NonNull
  public final View divider;

  /**
   * Stores the given views as they are, with no lookups or checks. Callers other than bind must
   * make sure the views come from the same inflated tree.
   */
  public NotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView background,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvAlarmCode, @NonNull AppCompatTextView messageText,
      @NonNull LinearLayout bottomContentContainer, @NonNull AppCompatTextView tvBoilerName,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatButton bInstructions,
      @NonNull LinearLayout actionContainer, @NonNull AppCompatButton buttonNegative,
      @NonNull AppCompatButton buttonPositive, @NonNull View divider) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.title = title;
    this.tvAlarmCode = tvAlarmCode;
    this.messageText = messageText;
    this.bottomContentContainer = bottomContentContainer;
    this.tvBoilerName = tvBoilerName;
    this.tvDate = tvDate;
    this.bInstructions = bInstructions;
    this.actionContainer = actionContainer;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout attributes on the root element are not turned into layout
   * params.
   */
  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so it can build layout
    // params for the root. Attaching is done by hand below, so bind always receives the layout's
    // own root, never the parent that inflate returns when it attaches itself.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, as long as it is a ConstraintLayout whose
   * descendants carry all thirteen IDs.
   */
  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming exactly that view. When several are missing, the first in this order is the one
    // reported. findChildViewById searches only the root's descendants, not the root itself. Its
    // result is cast to the declared type on assignment, so a view with the right ID but a
    // different class throws ClassCastException and never reaches the message below.
    missingId: {
      id = R.id.background;
      CardView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAlarmCode;
      AppCompatTextView tvAlarmCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCode == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.bottomContentContainer;
      LinearLayout bottomContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentContainer == null) {
        break missingId;
      }

      id = R.id.tvBoilerName;
      AppCompatTextView tvBoilerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoilerName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.bInstructions;
      AppCompatButton bInstructions = ViewBindings.findChildViewById(rootView, id);
      if (bInstructions == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      AppCompatButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new NotificationItemBinding((ConstraintLayout) rootView, background, icon, title,
          tvAlarmCode, messageText, bottomContentContainer, tvBoilerName, tvDate, bInstructions,
          actionContainer, buttonNegative, buttonPositive, divider);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a full name of the
    // form package:id/entry, so the message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
