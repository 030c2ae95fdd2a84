/*
 * Gives typed access to the views of the item_system_card layout: a CardView holding a label, two
 * images and a text. inflate creates the layout detached, optionally adds it to parent, and passes
 * it to bind. bind finds the five children by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/item_system_card.xml.
 */
public final class CircuitTempItemBinding implements ViewBinding {
  /**
   * The FrameLayout around the card; bind casts whatever root it gets to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatImageView ivTemp;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final AppCompatImageView ivAlarm;

  public CircuitTempItemBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatImageView ivTemp,
      @NonNull AppCompatTextView tvTemp, @NonNull AppCompatImageView ivAlarm) {
    this.rootView = rootView;
    this.card = card;
    this.tvLabel = tvLabel;
    this.ivTemp = ivTemp;
    this.tvTemp = tvTemp;
    this.ivAlarm = ivAlarm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircuitTempItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircuitTempItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the FrameLayout itself; with attachToRoot true the
    // parent would come back instead.
    View root = inflater.inflate(R.layout.item_system_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircuitTempItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Lookups run in the order card, tvLabel, ivTemp, tvTemp, ivAlarm, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      AppCompatImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      AppCompatImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new CircuitTempItemBinding((FrameLayout) rootView, card, tvLabel, ivTemp, tvTemp,
          ivAlarm);
    }
    // getResourceName gives the full package:type/entry name, which names the failing id in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
