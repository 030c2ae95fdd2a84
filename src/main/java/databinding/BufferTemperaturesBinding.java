/*
 * Binds the buffer_temperatures layout, a LinearLayout with three text views for high, medium and
 * low temperature, into one holder. inflate produces the root view and passes it to bind. bind
 * also serves callers that already hold the inflated view, such as FragmentBufferDetailBinding,
 * which applies it to an included copy of this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/buffer_temperatures.xml.
 */
public final class BufferTemperaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTempHigh;

  @NonNull
  public final AppCompatTextView tvTempMed;

  @NonNull
  public final AppCompatTextView tvTempLow;

  public BufferTemperaturesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTempHigh, @NonNull AppCompatTextView tvTempMed,
      @NonNull AppCompatTextView tvTempLow) {
    this.rootView = rootView;
    this.tvTempHigh = tvTempHigh;
    this.tvTempMed = tvTempMed;
    this.tvTempLow = tvTempLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BufferTemperaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BufferTemperaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than parent, and
    // bind gets that root. addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.buffer_temperatures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BufferTemperaturesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Lookups run high, medium, low, and the first absent one ends the block. If both tvTempMed
    // and tvTempLow are missing, only tvTempMed is reported.
    missingId: {
      id = R.id.tvTempHigh;
      AppCompatTextView tvTempHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTempHigh == null) {
        break missingId;
      }

      id = R.id.tvTempMed;
      AppCompatTextView tvTempMed = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMed == null) {
        break missingId;
      }

      id = R.id.tvTempLow;
      AppCompatTextView tvTempLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all three
      // ids are found.
      return new BufferTemperaturesBinding((LinearLayout) rootView, tvTempHigh, tvTempMed,
          tvTempLow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
