/*
 * Binds the fragment_buffer_detail layout, a CoordinatorLayout with an app bar, header, icon,
 * title, an included temperatures block, a swipe-to-refresh container and a content area with
 * last-update text, progress bar and list. inflate creates the tree and bind resolves the ten
 * views. The included block is first found as a plain View and then handed to
 * BufferTemperaturesBinding.bind. Its three text views are therefore checked and exposed through a
 * nested binding rather than as fields here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import uk.co.lorvinix.android.R;
import uk.co.lorvinix.android.ui.shared.ObservableSwipeToRefreshLayout;

/**
 * View binding for layout/fragment_buffer_detail.xml.
 */
public final class FragmentBufferDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View header;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A nested binding, not a view: its root is reached through layoutTemperatures.getRoot() and its
   * text views through its own fields.
   */
  @NonNull
  public final BufferTemperaturesBinding layoutTemperatures;

  @NonNull
  public final ObservableSwipeToRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDetails;

  public FragmentBufferDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View header, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle, @NonNull BufferTemperaturesBinding layoutTemperatures,
      @NonNull ObservableSwipeToRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView tvLastUpdate,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDetails) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.layoutTemperatures = layoutTemperatures;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.contentLayout = contentLayout;
    this.tvLastUpdate = tvLastUpdate;
    this.progressBar = progressBar;
    this.rvDetails = rvDetails;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBufferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  /** Inflates without attaching to parent (parent only supplies the layout params). */
  @NonNull
  public static FragmentBufferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Fixes attachToParent to false, so parent may be null here. A caller that wants the view in a
    // container must add getRoot() itself.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentBufferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_buffer_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBufferDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Views are looked up in field order, and the included block comes fifth. A missing appBar,
    // header, ivIcon or tvTitle is therefore reported before the temperatures layout is touched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layoutTemperatures;
      // Looked up as a plain View, because only its presence matters here; the nested bind below
      // checks its real type.
      View layoutTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperatures == null) {
        break missingId;
      }
      // If a temperature view is missing, this throws its own NullPointerException naming that
      // inner id (for example tvTempLow) rather than layoutTemperatures, and the lookups after it
      // here are skipped. It also casts the included root to LinearLayout.
      BufferTemperaturesBinding binding_layoutTemperatures = BufferTemperaturesBinding.bind(layoutTemperatures);

      id = R.id.swipeRefreshLayout;
      ObservableSwipeToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvLastUpdate;
      AppCompatTextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is stored, which matches the field type.
      return new FragmentBufferDetailBinding((CoordinatorLayout) rootView, appBar, header, ivIcon,
          tvTitle, binding_layoutTemperatures, swipeRefreshLayout, contentLayout, tvLastUpdate,
          progressBar, rvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
