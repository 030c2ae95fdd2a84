/*
 * Inflates or binds image_text_item and keeps its image and small text view. inflate optionally
 * attaches the new root and then hands it to bind, which requires itemRoot, itemImage and
 * smallText in that order and throws a NullPointerException naming the first one missing. bind can
 * also be called on a view that was inflated elsewhere.
 */
package ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import uk.co.lorvinix.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout/image_text_item.xml; the constructor checks none of its arguments; `image` and `text`
 * are the layout's itemImage and smallText.
 */
public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  public ImageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatImageView itemImage,
      @NonNull AppCompatTextView smallText) {
    this.rootView = rootView;
    this.image = itemImage;
    this.text = smallText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent serves only as a source of layout parameters; addView
    // attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemRoot;
      // itemRoot must be found for bind to succeed; it is passed to the constructor but not
      // stored, so rootView is the only ConstraintLayout the binding keeps.
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.itemImage;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.smallText;
      AppCompatTextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      return new ImageTextItemBinding((ConstraintLayout) rootView, itemRoot, itemImage, smallText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
