/*
 * Receives the outcome of an asynchronous font request for a TextAppearance, stores the result
 * there, marks the appearance resolved and relays the outcome to a FontResultCallback.
 */
package ui.textappearance;

import util.FontResultCallback;

import android.graphics.Typeface;

import fonts.FontLoadCallback;

public final class FontRequestCallback extends FontLoadCallback {
    public final TextAppearance appearance;
    public final FontResultCallback fallbackCallback;

    public FontRequestCallback(TextAppearance textAppearance, FontResultCallback fontResultCallback) {
        this.appearance = textAppearance;
        this.fallbackCallback = fontResultCallback;
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        this.appearance.fontResolved = true;
        this.fallbackCallback.onFontRetrievalFailed(i);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.appearance;
        // The loaded typeface is restyled with textStyle before it is cached. The forwarded
        // typeface is this cached copy, with false as the second argument.
        textAppearance.cachedTypeface = Typeface.create(typeface, textAppearance.textStyle);

        this.appearance.fontResolved = true;
        this.fallbackCallback.onFontRetrieved(this.appearance.cachedTypeface, false);
    }
}
