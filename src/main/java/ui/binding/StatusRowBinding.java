package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;

/**
 * Binds a row of seven text views that are exposed only as View fields.
 */
public final class StatusRowBinding implements ViewBinding {
  // Selects the root returned by getRoot(); both values return the same layout.
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  @NonNull
  public final View fourth;

  @NonNull
  public final View fifth;

  @NonNull
  public final View sixth;

  @NonNull
  public final View seventh;

  public StatusRowBinding(@NonNull LinearLayout rootView, @NonNull View first,
      @NonNull View second, @NonNull View third, @NonNull View fourth,
      @NonNull View fifth, @NonNull View sixth,
      @NonNull View seventh, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static StatusRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Views are checked in ascending ID order; the first absent one is the only one named in the
    // exception.
    missingId: {
      id = R.id.tvFive;
      AppCompatTextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.tvFour;
      AppCompatTextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.tvOne;
      AppCompatTextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      AppCompatTextView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.tvSix;
      AppCompatTextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.tvThree;
      AppCompatTextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      AppCompatTextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // Arguments follow the day order of the program rows (second, sixth, seventh, fifth, first, third, fourth
      // are tvOne to tvSeven), so first holds five and seventh holds three. Instances built
      // by bind always have variant 0.
      return new StatusRowBinding((LinearLayout) rootView, five, one, six, seven, four, two, three,
          0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
