/*
 * Wraps line_chart_layout, whose only bound view is its root chart. bind does no id lookup, so it
 * cannot report a missing view; it only casts the root and throws ClassCastException if the view
 * is not a LineChart.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.LineChart;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/line_chart_layout.xml, whose root is the chart itself: lineChart and the
 * root are the same view.
 */
public final class LineChartBinding implements ViewBinding {
  @NonNull
  private final LineChart rootView;

  @NonNull
  public final LineChart lineChart;

  public LineChartBinding(@NonNull LineChart rootView, @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LineChart getRoot() {
    return rootView;
  }

  @NonNull
  public static LineChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the chart gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the LineChart that bind expects; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.line_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineChartBinding bind(@NonNull View rootView) {
    LineChart lineChart = (LineChart) rootView;
    return new LineChartBinding(lineChart, lineChart);
  }
}
