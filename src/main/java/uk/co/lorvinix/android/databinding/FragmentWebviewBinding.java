/*
 * Holds typed references to the web view fragment layout: a LinearLayout root holding a
 * MainToolbar and a WebView. Both inflate overloads create the layout without attaching it, add it
 * to the parent themselves only when asked, and then pass the root to bind. bind looks up each
 * required child by id and builds the binding from them. The root must be a LinearLayout, because
 * bind casts it to one.
 */
package uk.co.lorvinix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.MainToolbar;

/**
 * View binding for layout/fragment_webview.xml.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final WebView webViewElement;

  public FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull MainToolbar mainToolbar,
      @NonNull WebView webViewElement) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.webViewElement = webViewElement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; attaching is done just below instead.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // A failed lookup breaks out of this labelled block with id still naming the missing view. The
    // block returns only when both lookups succeed; otherwise control falls through to the throw.
    missingId: {
      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.webViewElement;
      WebView webViewElement = ViewBindings.findChildViewById(rootView, id);
      if (webViewElement == null) {
        break missingId;
      }

      // If the view passed in is not a LinearLayout, this cast throws ClassCastException.
      return new FragmentWebviewBinding((LinearLayout) rootView, mainToolbar, webViewElement);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
