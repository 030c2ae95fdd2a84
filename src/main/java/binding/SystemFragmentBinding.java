/*
 * Binds the system screen layout: a FrameLayout root holding a LinearLayout, three ComposeViews,
 * two text views and an included progress layout. inflate creates the view tree without attaching
 * it and hands its root to bind. bind resolves the seven children in a fixed order and wraps the
 * included progress layout in its own binding. It then either returns a binding with every field
 * set or throws, naming the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.ProgressLayoutBinding;
import uk.co.lorvinix.android.R;

/**
 * View binding for layout/system_fragment.xml.
 */
public final class SystemFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to FrameLayout, so the layout's root must
   * stay a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout systemLayout;

  @NonNull
  public final ComposeView systemStatusComposeView;

  @NonNull
  public final AppCompatTextView systemInfoText;

  @NonNull
  public final AppCompatTextView lastUpdateText;

  @NonNull
  public final ComposeView componentsComposeView;

  @NonNull
  public final ComposeView systemEmptyState;

  /**
   * Holds a nested binding for the included progress layout rather than a view; its own fields
   * give access to that layout's views.
   */
  @NonNull
  public final ProgressLayoutBinding systemLoading;

  public SystemFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout systemLayout,
      @NonNull ComposeView systemStatusComposeView, @NonNull AppCompatTextView systemInfoText,
      @NonNull AppCompatTextView lastUpdateText, @NonNull ComposeView componentsComposeView,
      @NonNull ComposeView systemEmptyState, @NonNull ProgressLayoutBinding systemLoading) {
    this.rootView = rootView;
    this.systemLayout = systemLayout;
    this.systemStatusComposeView = systemStatusComposeView;
    this.systemInfoText = systemInfoText;
    this.lastUpdateText = lastUpdateText;
    this.componentsComposeView = componentsComposeView;
    this.systemEmptyState = systemEmptyState;
    this.systemLoading = systemLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself: a non-null parent only provides layout params.
    // addView attaches the view when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.system_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Labeled block: any null lookup breaks out with id still set to that view, skipping the
    // constructor call and falling through to the throw after the block.
    missingId: {
      id = R.id.systemLayout;
      LinearLayout systemLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemLayout == null) {
        break missingId;
      }

      id = R.id.systemStatusComposeView;
      ComposeView systemStatusComposeView = ViewBindings.findChildViewById(rootView, id);
      if (systemStatusComposeView == null) {
        break missingId;
      }

      id = R.id.systemInfoText;
      AppCompatTextView systemInfoText = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoText == null) {
        break missingId;
      }

      id = R.id.lastUpdateText;
      AppCompatTextView lastUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateText == null) {
        break missingId;
      }

      id = R.id.componentsComposeView;
      ComposeView componentsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (componentsComposeView == null) {
        break missingId;
      }

      id = R.id.systemEmptyState;
      ComposeView systemEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (systemEmptyState == null) {
        break missingId;
      }

      id = R.id.systemLoading;
      // Found as a plain View because it is the root of an included layout; the typed access comes
      // from the binding made next.
      View systemLoading = ViewBindings.findChildViewById(rootView, id);
      if (systemLoading == null) {
        break missingId;
      }
      // This runs only after every other lookup has succeeded. Anything it throws passes straight
      // out of this method instead of reaching the message below.
      ProgressLayoutBinding binding_systemLoading = ProgressLayoutBinding.bind(systemLoading);

      return new SystemFragmentBinding((FrameLayout) rootView, systemLayout,
          systemStatusComposeView, systemInfoText, lastUpdateText, componentsComposeView,
          systemEmptyState, binding_systemLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
