/*
 * Wraps a FontResultCallback so that a retrieved typeface is first applied to the stored TextPaint
 * through TextAppearance.applyFontToPaint and only then forwarded with its flag. Failures pass
 * straight through with their code and leave the paint untouched.
 */
package ui.textappearance;

import util.FontResultCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class ContextFontCallback extends FontResultCallback {
    public final TextAppearance appearance;
    public final Context context;
    public final FontResultCallback callback;
    public final TextPaint paint;

    public ContextFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, FontResultCallback fontResultCallback) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = fontResultCallback;
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        this.callback.onFontRetrievalFailed(i);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean z) {
        // Runs before forwarding so the wrapped callback already sees the updated paint.
        this.appearance.applyFontToPaint(this.context, this.paint, typeface);
        this.callback.onFontRetrieved(typeface, z);
    }
}
