/*
 * Inflates the boiler_run_time_list layout into a BoilerRunTimeSectionHolder and keeps a reference
 * to its RecyclerView; inflate throws a NullPointerException naming the id if that list cannot be
 * found under the holder.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.boiler.elements.BoilerRunTimeSectionHolder;

/**
 * Binding whose root is the BoilerRunTimeSectionHolder passed to inflate; the layout is a merge
 * layout, so its list goes straight into that holder.
 */
public final class BoilerRunTimeListBinding implements ViewBinding {
  @NonNull
  public final BoilerRunTimeSectionHolder rootView;

  @NonNull
  public final RecyclerView rvDetails;

  public BoilerRunTimeListBinding(@NonNull BoilerRunTimeSectionHolder rootView,
      @NonNull RecyclerView rvDetails) {
    this.rootView = rootView;
    this.rvDetails = rvDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoilerRunTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull BoilerRunTimeSectionHolder parent) {
    // Passing parent as the root makes the inflater add the layout's views to it, which is why the
    // lookup below searches parent.
    inflater.inflate(R.layout.boiler_run_time_list, parent);
    int id = R.id.rvDetails;
    // Only one view is required, so a plain null check stands in for the labelled block used where
    // several lookups are chained.
    RecyclerView rvDetails = ViewBindings.findChildViewById(parent, id);
    if (rvDetails == null) {
      String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BoilerRunTimeListBinding(parent, rvDetails);
  }
}
