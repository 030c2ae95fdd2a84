/*
 * Binds the heating-circuit screen: a FrameLayout root holding a swipe-to-refresh container, title
 * and update texts, a type icon, a progress bar, a notification card and item, a temperature
 * wheel, three pump icons, a holiday card with its text, and three program buttons. inflate
 * creates the layout detached, attaches it to a parent only on request, and passes the root to
 * bind. bind resolves all nineteen child views in a fixed order and builds the binding, or throws
 * as soon as one is missing, naming that view's id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.circuit.ProgramButton;
import uk.co.lorvinix.android.ui.notification.NotificationItemVH;
import uk.co.lorvinix.android.ui.shared.ObservableSwipeToRefreshLayout;
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel;

/**
 * View binding for layout/heating_circuit.xml.
 */
public final class HeatingCircuitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ObservableSwipeToRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView circuitTypeIcon;

  @NonNull
  public final AppCompatTextView lastUpdateText;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final CardView notificationCard;

  /**
   * Declared with its own view type, which bind obtains through the generic lookup, so callers can
   * use it without casting.
   */
  @NonNull
  public final NotificationItemVH notificationItem;

  @NonNull
  public final TemperatureWheel temperatureWheel;

  @NonNull
  public final LinearLayout pumpsLayout;

  @NonNull
  public final AppCompatImageView heatingPumpIcon;

  @NonNull
  public final AppCompatImageView waterPumpIcon;

  @NonNull
  public final AppCompatImageView circulationPumpIcon;

  @NonNull
  public final CardView holidayCard;

  @NonNull
  public final AppCompatTextView holidayText;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ProgramButton ecoButton;

  @NonNull
  public final ProgramButton programButton;

  @NonNull
  public final ProgramButton comfortButton;

  /**
   * Keeps each view reference as passed, with no checks; bind is the path that guarantees none of
   * the nineteen is null.
   */
  public HeatingCircuitBinding(@NonNull FrameLayout rootView,
      @NonNull ObservableSwipeToRefreshLayout swipeRefresh, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView circuitTypeIcon,
      @NonNull AppCompatTextView lastUpdateText, @NonNull ProgressBar progressIndicator,
      @NonNull CardView notificationCard, @NonNull NotificationItemVH notificationItem,
      @NonNull TemperatureWheel temperatureWheel, @NonNull LinearLayout pumpsLayout,
      @NonNull AppCompatImageView heatingPumpIcon, @NonNull AppCompatImageView waterPumpIcon,
      @NonNull AppCompatImageView circulationPumpIcon, @NonNull CardView holidayCard,
      @NonNull AppCompatTextView holidayText, @NonNull ConstraintLayout buttonsLayout,
      @NonNull ProgramButton ecoButton, @NonNull ProgramButton programButton,
      @NonNull ProgramButton comfortButton) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.circuitTypeIcon = circuitTypeIcon;
    this.lastUpdateText = lastUpdateText;
    this.progressIndicator = progressIndicator;
    this.notificationCard = notificationCard;
    this.notificationItem = notificationItem;
    this.temperatureWheel = temperatureWheel;
    this.pumpsLayout = pumpsLayout;
    this.heatingPumpIcon = heatingPumpIcon;
    this.waterPumpIcon = waterPumpIcon;
    this.circulationPumpIcon = circulationPumpIcon;
    this.holidayCard = holidayCard;
    this.holidayText = holidayText;
    this.buttonsLayout = buttonsLayout;
    this.ecoButton = ecoButton;
    this.programButton = programButton;
    this.comfortButton = comfortButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root the binding was built with; when inflated without attaching, the
    // caller must add it to a container.
    return rootView;
  }

  @NonNull
  public static HeatingCircuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root is not in any view tree
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeatingCircuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call, so root is this layout's FrameLayout and not the
    // parent. Attaching happens afterwards and needs a non-null parent when attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.heating_circuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeatingCircuitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Every missing view breaks out of this labelled block to the throw, skipping construction,
    // with id left at the lookup that failed.
    missingId: {
      id = R.id.swipeRefresh;
      // The lookup searches the views below rootView at any depth, so views nested inside
      // containers are still found, while the root itself is never matched.
      ObservableSwipeToRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.circuitTypeIcon;
      AppCompatImageView circuitTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (circuitTypeIcon == null) {
        break missingId;
      }

      id = R.id.lastUpdateText;
      AppCompatTextView lastUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.notificationCard;
      CardView notificationCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationCard == null) {
        break missingId;
      }

      id = R.id.notificationItem;
      // findChildViewById is generic over View, so NotificationItemVH must be a View subclass; if
      // the view found under this id is of another type, the assignment fails with
      // ClassCastException.
      NotificationItemVH notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.temperatureWheel;
      TemperatureWheel temperatureWheel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureWheel == null) {
        break missingId;
      }

      id = R.id.pumpsLayout;
      LinearLayout pumpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pumpsLayout == null) {
        break missingId;
      }

      id = R.id.heatingPumpIcon;
      AppCompatImageView heatingPumpIcon = ViewBindings.findChildViewById(rootView, id);
      if (heatingPumpIcon == null) {
        break missingId;
      }

      id = R.id.waterPumpIcon;
      AppCompatImageView waterPumpIcon = ViewBindings.findChildViewById(rootView, id);
      if (waterPumpIcon == null) {
        break missingId;
      }

      id = R.id.circulationPumpIcon;
      AppCompatImageView circulationPumpIcon = ViewBindings.findChildViewById(rootView, id);
      if (circulationPumpIcon == null) {
        break missingId;
      }

      id = R.id.holidayCard;
      CardView holidayCard = ViewBindings.findChildViewById(rootView, id);
      if (holidayCard == null) {
        break missingId;
      }

      id = R.id.holidayText;
      AppCompatTextView holidayText = ViewBindings.findChildViewById(rootView, id);
      if (holidayText == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The three program buttons are found by snake_case ids that differ in form from their
      // camelCase field names, so the layout must keep eco_button, program_button and
      // comfort_button.
      id = R.id.eco_button;
      ProgramButton ecoButton = ViewBindings.findChildViewById(rootView, id);
      if (ecoButton == null) {
        break missingId;
      }

      id = R.id.program_button;
      ProgramButton programButton = ViewBindings.findChildViewById(rootView, id);
      if (programButton == null) {
        break missingId;
      }

      id = R.id.comfort_button;
      ProgramButton comfortButton = ViewBindings.findChildViewById(rootView, id);
      if (comfortButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, such as the
      // three pump icons or the two cards, so a swap would still compile but bind the wrong view.
      return new HeatingCircuitBinding((FrameLayout) rootView, swipeRefresh, contentLayout,
          titleText, circuitTypeIcon, lastUpdateText, progressIndicator, notificationCard,
          notificationItem, temperatureWheel, pumpsLayout, heatingPumpIcon, waterPumpIcon,
          circulationPumpIcon, holidayCard, holidayText, buttonsLayout, ecoButton, programButton,
          comfortButton);
    }
    // Only the first missing id in lookup order is reported; if both holidayCard and comfortButton
    // are absent, the message names holidayCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
