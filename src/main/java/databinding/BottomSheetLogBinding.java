/*
 * Holds typed references to the views of the bottom_sheet_log layout: a LinearLayout root with a
 * copy button and a log text view. Either inflate overload creates the view tree and hands its
 * root to bind. bind looks up both children by id and builds the holder, or throws if one is
 * absent. bind also works on a view that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/bottom_sheet_log.xml.
 */
public final class BottomSheetLogBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, which returns it as its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton copyButton;

  @NonNull
  public final AppCompatTextView logText;

  public BottomSheetLogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton copyButton,
      @NonNull AppCompatTextView logText) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.logText = logText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching is then done by hand, so bind always receives
    // that root. When attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.bottom_sheet_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Each break leaves this block with id still naming the view that was not found, so control
    // falls to the throw below. The cast at the end needs rootView to be a LinearLayout.
    missingId: {
      id = R.id.copyButton;
      AppCompatButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.logText;
      AppCompatTextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      return new BottomSheetLogBinding((LinearLayout) rootView, copyButton, logText);
    }
    // getResourceName gives the full package:id/entry name, so a layout without logText yields a
    // message ending in id/logText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
