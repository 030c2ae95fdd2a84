/*
 * Inflates or binds the bar_chart layout and exposes its single BarChart child, found by ID under
 * a FrameLayout root. inflate routes into bind, which throws if the chart is missing or if the
 * root is not a FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/bar_chart.xml.
 */
public final class BarChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Chart view from the charting library; bind checks it is non-null before the binding is built.
   */
  @NonNull
  public final BarChart barChart;

  public BarChartBinding(@NonNull FrameLayout rootView, @NonNull BarChart barChart) {
    this.rootView = rootView;
    this.barChart = barChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens afterwards, so bind always gets
    // the inflated FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      return new BarChartBinding((FrameLayout) rootView, barChart);
    }
    // Reached only through break, with id still R.id.barChart, so the message names the chart
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
