/*
 * Inflates the text_item layout into a caller's ViewGroup and keeps its single text view, with the
 * parent serving as the root. inflate rejects a null parent explicitly, attaches the layout's
 * children to it, and throws a NullPointerException naming the id if the text view is missing.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView text;

  /**
   * rootView is declared as View but is always filled from a ViewGroup, since that is the
   * constructor's parameter type.
   */
  public TextItemBinding(@NonNull ViewGroup rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.text_item, parent);
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(parent, id);
      if (text == null) {
        break missingId;
      }

      return new TextItemBinding(parent, text);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
