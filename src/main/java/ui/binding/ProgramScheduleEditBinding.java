/*
 * Binds the program schedule edit layout. Bind finds the weekDays child and wraps it in a
 * StatusRowBinding, then finds the rvTimes list and the linearAddTimeAndTemp container. It builds
 * the holder only if all three are present, and otherwise throws naming the first missing ID. The
 * weekDays field therefore holds the same binding type that ProgramScheduleBinding uses for its
 * status row.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/program_schedule_edit.xml.
 */
public final class ProgramScheduleEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested StatusRowBinding, not a view, built from the child with ID weekDays.
   */
  @NonNull
  public final StatusRowBinding weekDays;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final LinearLayout linearAddTimeAndTemp;

  public ProgramScheduleEditBinding(@NonNull LinearLayout rootView,
      @NonNull StatusRowBinding weekDays, @NonNull RecyclerView rvTimes,
      @NonNull LinearLayout linearAddTimeAndTemp) {
    this.rootView = rootView;
    this.weekDays = weekDays;
    this.rvTimes = rvTimes;
    this.linearAddTimeAndTemp = linearAddTimeAndTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramScheduleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params. Attaching is a separate addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.program_schedule_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramScheduleEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // The order is weekDays, rvTimes, then linearAddTimeAndTemp. id is set before each lookup, so
    // the break reports the one that failed.
    missingId: {
      id = R.id.weekDays;
      View weekDays = ViewBindings.findChildViewById(rootView, id);
      if (weekDays == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly, so it is not turned into
      // the missing-ID message.
      StatusRowBinding binding_weekDays = StatusRowBinding.bind(weekDays);

      id = R.id.rvTimes;
      RecyclerView rvTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvTimes == null) {
        break missingId;
      }

      id = R.id.linearAddTimeAndTemp;
      LinearLayout linearAddTimeAndTemp = ViewBindings.findChildViewById(rootView, id);
      if (linearAddTimeAndTemp == null) {
        break missingId;
      }

      return new ProgramScheduleEditBinding((LinearLayout) rootView, binding_weekDays, rvTimes,
          linearAddTimeAndTemp);
    }
    // Reached only on a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
