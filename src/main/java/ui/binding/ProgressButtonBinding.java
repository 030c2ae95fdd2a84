package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.ui.shared.MainProgressButton;

/**
 * Binding rooted at a MainProgressButton; there is no bind or inflate, and the constructor only
 * stores the references it is given.
 */
public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  public final MainProgressButton rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  public ProgressButtonBinding(@NonNull MainProgressButton rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout indeterminateBar, @NonNull AppCompatImageView image,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.image = image;
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
