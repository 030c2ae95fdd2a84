package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import uk.co.lorvinix.android.ui.shared.ProgramButton;

/**
 * Binding rooted at a ProgramButton; the constructor only stores references and performs no
 * lookup.
 */
public final class ProgramButtonCardBinding implements ViewBinding {
  @NonNull
  public final ProgramButton rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView label;

  public ProgramButtonCardBinding(@NonNull ProgramButton rootView, @NonNull CardView card,
      @NonNull ConstraintLayout indeterminateBar, @NonNull AppCompatImageView progressImage,
      @NonNull AppCompatImageView image, @NonNull ProgressBar progress, @NonNull View divider,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.card = card;
    // The icon field takes the progressImage argument, so that position must receive the icon
    // view.
    this.icon = progressImage;
    this.image = image;
    this.progress = progress;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
