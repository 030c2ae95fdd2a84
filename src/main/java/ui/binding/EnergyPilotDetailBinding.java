/*
 * Binds the energy_pilot_detail layout and exposes eleven children: a swipe-refresh container, a
 * ConstraintLayout, two text views, a ProgressBar, a PercentageWheel, three image views, a
 * LinearLayout and a ComposeView. Both inflate overloads end in bind. bind looks the children up
 * one at a time in the order of the fields and breaks out of the missingId block at the first
 * absence, so no partly filled binding is built. Construction happens only after all eleven checks
 * pass.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.ObservableSwipeToRefreshLayout;
import uk.co.lorvinix.android.ui.shared.tempwheel.PercentageWheel;

/**
 * View binding for layout/energy_pilot_detail.xml.
 */
public final class EnergyPilotDetailBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; it is distinct from clContent, which is a
   * ConstraintLayout found among its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ObservableSwipeToRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  /**
   * A framework ProgressBar rather than an AppCompat widget; bind only checks that one exists
   * under R.id.progressIndicator.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final PercentageWheel percentageWheel;

  @NonNull
  public final AppCompatImageView ivEco;

  @NonNull
  public final AppCompatImageView ivComfort;

  @NonNull
  public final AppCompatImageView ivHotWater;

  /**
   * bind's generic lookup returns this as LinearLayout, so a different view class under this ID
   * would fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout llElectricityTariffs;

  /**
   * ComposeView hosts Jetpack Compose content inside this view tree; the binding only holds the
   * reference and sets no content.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Stores the views without checking them; only bind enforces that each one is present.
   */
  public EnergyPilotDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ObservableSwipeToRefreshLayout swipeRefresh, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvLastUpdate,
      @NonNull ProgressBar progressIndicator, @NonNull PercentageWheel percentageWheel,
      @NonNull AppCompatImageView ivEco, @NonNull AppCompatImageView ivComfort,
      @NonNull AppCompatImageView ivHotWater, @NonNull LinearLayout llElectricityTariffs, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.clContent = clContent;
    this.tvSubtitle = tvSubtitle;
    this.tvLastUpdate = tvLastUpdate;
    this.progressIndicator = progressIndicator;
    this.percentageWheel = percentageWheel;
    this.ivEco = ivEco;
    this.ivComfort = ivComfort;
    this.ivHotWater = ivHotWater;
    this.llElectricityTariffs = llElectricityTariffs;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyPilotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyPilotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind sees the ConstraintLayout root; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.energy_pilot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyPilotDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // id tracks the current lookup. If ivComfort is absent, the block exits after ivEco succeeds
    // with id equal to R.id.ivComfort, and ivHotWater, llElectricityTariffs and composeView are
    // never searched.
    missingId: {
      id = R.id.swipeRefresh;
      ObservableSwipeToRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLastUpdate;
      AppCompatTextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.percentageWheel;
      PercentageWheel percentageWheel = ViewBindings.findChildViewById(rootView, id);
      if (percentageWheel == null) {
        break missingId;
      }

      id = R.id.ivEco;
      AppCompatImageView ivEco = ViewBindings.findChildViewById(rootView, id);
      if (ivEco == null) {
        break missingId;
      }

      id = R.id.ivComfort;
      AppCompatImageView ivComfort = ViewBindings.findChildViewById(rootView, id);
      if (ivComfort == null) {
        break missingId;
      }

      id = R.id.ivHotWater;
      AppCompatImageView ivHotWater = ViewBindings.findChildViewById(rootView, id);
      if (ivHotWater == null) {
        break missingId;
      }

      id = R.id.llElectricityTariffs;
      LinearLayout llElectricityTariffs = ViewBindings.findChildViewById(rootView, id);
      if (llElectricityTariffs == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Argument order must match the constructor. The three image views share one type and the
      // two text views share another, so a swap here would compile and silently bind the wrong
      // views.
      return new EnergyPilotDetailBinding((ConstraintLayout) rootView, swipeRefresh, clContent,
          tvSubtitle, tvLastUpdate, progressIndicator, percentageWheel, ivEco, ivComfort, ivHotWater,
          llElectricityTariffs,
          composeView);
    }
    // Reached only by break; getResourceName renders the ID, and the NullPointerException carries
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
