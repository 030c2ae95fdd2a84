/*
 * Adapts TextAppearanceFontCallback results to a FontCallback. A retrieved typeface is forwarded
 * as is, while a failure forwards the typeface given at construction instead. Setting cancelled to
 * true silences both paths.
 */
package ui.textappearance;

import com.google.android.material.resources.TextAppearanceFontCallback;

import android.graphics.Typeface;

public final class CancellableFontCallback extends TextAppearanceFontCallback {
  public boolean cancelled;
  public final Typeface typeface;
  public final FontCallback callback;

  public CancellableFontCallback(FontCallback fontCallback, Typeface typeface) {
      this.typeface = typeface;
      this.callback = fontCallback;
  }

  @Override
  public void onFontRetrievalFailed(int i) {
    if (!this.cancelled) {
      this.callback.onTypefaceLoaded(this.typeface);
    }
  }

  @Override
  public void onFontRetrieved(Typeface typeface, boolean z) {
    if (!this.cancelled) {
      this.callback.onTypefaceLoaded(typeface);
    }
  }
}
