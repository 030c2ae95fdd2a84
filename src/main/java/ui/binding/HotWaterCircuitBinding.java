/*
 * Binds the hot-water circuit screen: a FrameLayout root with a swipe-to-refresh container, name
 * and last-update texts, a progress bar, a temperature wheel, water, circulation and cooling pump
 * icons, and two program buttons. inflate creates the layout detached, adds it to a parent only
 * when asked, and passes the root to bind. bind looks up all thirteen views in a fixed order and
 * returns the binding, or throws naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.circuit.ProgramButton;
import uk.co.lorvinix.android.ui.shared.ObservableSwipeToRefreshLayout;
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel;

/**
 * View binding for layout/hot_water_circuit.xml.
 */
public final class HotWaterCircuitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ObservableSwipeToRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView lastUpdateText;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TemperatureWheel temperatureWheel;

  @NonNull
  public final LinearLayout pumpsLayout;

  @NonNull
  public final AppCompatImageView waterPumpIcon;

  @NonNull
  public final AppCompatImageView circulationPumpIcon;

  @NonNull
  public final AppCompatImageView coolingPumpIcon;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ProgramButton programButton;

  @NonNull
  public final ProgramButton singleChargeButton;

  public HotWaterCircuitBinding(@NonNull FrameLayout rootView,
      @NonNull ObservableSwipeToRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView lastUpdateText, @NonNull ProgressBar progressIndicator,
      @NonNull TemperatureWheel temperatureWheel, @NonNull LinearLayout pumpsLayout,
      @NonNull AppCompatImageView waterPumpIcon, @NonNull AppCompatImageView circulationPumpIcon,
      @NonNull AppCompatImageView coolingPumpIcon, @NonNull ConstraintLayout buttonsLayout,
      @NonNull ProgramButton programButton, @NonNull ProgramButton singleChargeButton) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.lastUpdateText = lastUpdateText;
    this.progressIndicator = progressIndicator;
    this.temperatureWheel = temperatureWheel;
    this.pumpsLayout = pumpsLayout;
    this.waterPumpIcon = waterPumpIcon;
    this.circulationPumpIcon = circulationPumpIcon;
    this.coolingPumpIcon = coolingPumpIcon;
    this.buttonsLayout = buttonsLayout;
    this.programButton = programButton;
    this.singleChargeButton = singleChargeButton;
  }

  /**
   * Returns the root bind was given; after the one-argument inflate it has no parent until the
   * caller adds it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotWaterCircuitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotWaterCircuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so root is this layout's own FrameLayout, which bind casts. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.hot_water_circuit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotWaterCircuitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A missing view breaks out of this labelled block past the return to the throw, with id still
    // holding that lookup; later lookups are skipped.
    missingId: {
      id = R.id.swipeRefreshLayout;
      // The lookup searches the views below rootView at any depth, so nested views are found, but
      // the root itself never matches an id here.
      ObservableSwipeToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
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

      id = R.id.coolingPumpIcon;
      AppCompatImageView coolingPumpIcon = ViewBindings.findChildViewById(rootView, id);
      if (coolingPumpIcon == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // Unlike the heating circuit's snake_case button ids, these buttons are found by camelCase
      // ids that match their field names.
      id = R.id.programButton;
      ProgramButton programButton = ViewBindings.findChildViewById(rootView, id);
      if (programButton == null) {
        break missingId;
      }

      id = R.id.singleChargeButton;
      ProgramButton singleChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (singleChargeButton == null) {
        break missingId;
      }

      // Arguments go in constructor order. The three pump icons and the two program buttons share
      // types, so swapping any pair would compile yet bind the wrong view.
      return new HotWaterCircuitBinding((FrameLayout) rootView, swipeRefreshLayout, contentLayout,
          nameText, lastUpdateText, progressIndicator, temperatureWheel, pumpsLayout, waterPumpIcon,
          circulationPumpIcon, coolingPumpIcon, buttonsLayout, programButton, singleChargeButton);
    }
    // With singleChargeButton and coolingPumpIcon both missing, coolingPumpIcon is reported,
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
