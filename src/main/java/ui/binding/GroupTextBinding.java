/*
 * Inflates group_text straight into a caller's ViewGroup and keeps its divider and two text views.
 * inflate rejects a null parent up front, attaches the layout's children to it, and then checks
 * divider, guideline, first and second in that order, throwing a NullPointerException that names
 * the first missing id.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;

public final class GroupTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView first;

  @NonNull
  public final AppCompatTextView second;

  /**
   * rootView is declared as View, but the constructor takes a ViewGroup, so every instance's root
   * is a ViewGroup.
   */
  public GroupTextBinding(@NonNull ViewGroup rootView, @NonNull View divider,
      @NonNull AppCompatTextView first, @NonNull AppCompatTextView second) {
    this.rootView = rootView;
    this.divider = divider;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check fails fast with the message parent before any inflation takes place, instead of
    // failing later inside the inflater or the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.group_text, parent);
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(parent, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The guideline must exist for inflate to succeed, though the binding does not store it.
      Guideline center = ViewBindings.findChildViewById(parent, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.first;
      AppCompatTextView first = ViewBindings.findChildViewById(parent, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      AppCompatTextView second = ViewBindings.findChildViewById(parent, id);
      if (second == null) {
        break missingId;
      }

      return new GroupTextBinding(parent, divider, first, second);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
