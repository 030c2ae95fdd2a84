/*
 * Binds the program schedule layout. Bind looks up the statusRow child and wraps it in a nested
 * StatusRowBinding, then looks up the recycler and builds the holder. A missing child ends in a
 * NullPointerException naming its ID.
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
 * View binding for layout/program_schedule.xml.
 */
public final class ProgramScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding of the included status row, built in bind from the view with ID statusRow.
   */
  @NonNull
  public final StatusRowBinding statusRow;

  @NonNull
  public final RecyclerView recycler;

  public ProgramScheduleBinding(@NonNull LinearLayout rootView, @NonNull StatusRowBinding statusRow,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.statusRow = statusRow;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. With attachToParent true it is added to parent,
    // which then must be non-null.
    View root = inflater.inflate(R.layout.program_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.statusRow;
      View statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }
      // Runs before recycler is looked up, so a failure inside the nested bind surfaces before any
      // check on recycler and without the message below.
      StatusRowBinding binding_statusRow = StatusRowBinding.bind(statusRow);

      // id moves on only after the nested binding is built, so a later break reports recycler.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ProgramScheduleBinding((LinearLayout) rootView, binding_statusRow, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
