/*
 * Inflates card_image_text, a CardView-rooted layout, and collects its two images and two text
 * views. inflate first optionally attaches the new root to parent, then looks up image,
 * secondaryImage, cardTitle and subtitle in that order, throwing a NullPointerException that names
 * the first missing id. Because attachment happens before the lookups, when attachToParent is true
 * the root is already in parent by the time a failed lookup throws.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;

public final class CardImageTextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView ivTemp;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  public CardImageTextBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull AppCompatImageView ivTemp, @NonNull AppCompatImageView ivAlarm,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivTemp = ivTemp;
    this.ivAlarm = ivAlarm;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      // The root is cast once and passed as both rootView and card, so the two fields refer to the
      // same CardView.
      CardView card = (CardView) root;

      id = R.id.image;
      // ivTemp and ivAlarm receive the views found as image and secondaryImage, and title receives
      // the view found as cardTitle.
      AppCompatImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.secondaryImage;
      AppCompatImageView secondaryImage = ViewBindings.findChildViewById(root, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CardImageTextBinding(card, card, image, secondaryImage, title, subtitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
