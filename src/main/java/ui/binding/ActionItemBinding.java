/*
 * Holds direct references to the views of the action_item layout after inflating it straight into
 * an ActionItemView, so callers reach the icon, arrow, title and subtitle without repeated
 * lookups. inflate adds the layout's children to the given parent, looks up each required view by
 * id in a fixed order, and either builds the binding or throws a NullPointerException naming the
 * first id it could not find. The parent is both the inflation target and the binding's root.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.setting.ActionItemView;

public final class ActionItemBinding implements ViewBinding {
  @NonNull
  public final ActionItemView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  public ActionItemBinding(@NonNull ActionItemView rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ActionItemView parent) {
    // Because parent is non-null, this two-argument call attaches the inflated views to it, so the
    // lookups below search parent itself rather than a separate returned root.
    inflater.inflate(R.layout.action_item, parent);
    // id holds the view being looked up, for the error message below.
    int id;
    // Each failed lookup breaks out of this block and skips the return; for example, if icon is
    // missing, id still equals R.id.icon when the break happens, so the message names that id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(parent, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(parent, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.navigation;
      AppCompatImageView navigation = ViewBindings.findChildViewById(parent, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      AppCompatTextView txtInfo = ViewBindings.findChildViewById(parent, id);
      if (txtInfo == null) {
        break missingId;
      }

      // parent doubles as the root; the view found as navigation goes into ivArrow, and txtInfo goes
      // into tvSubTitle.
      return new ActionItemBinding(parent, divider, icon, navigation, title, txtInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
