/*
 * Reads text styling from a style resource and applies it to a TextPaint: size, colour, shadow,
 * letter spacing and typeface. The typeface is resolved in stages. hasFontResource checks whether
 * fontId yields a font now, getFont loads it synchronously, createFallbackTypeface builds one from
 * the family name or typeface index, and fetchFont starts an asynchronous request whose result
 * FontRequestCallback writes back. cachedTypeface and fontResolved are shared by all of these and
 * by the callbacks; once fontResolved is true, getFont returns the cache without loading again.
 */
package ui.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import util.ColorStateListLoader;
import util.ConfigurationTypefaces;
import util.FontResultCallback;

import uk.co.lorvinix.android.R;

import fonts.TypefaceLoader;

public final class TextAppearance {
    public final int fontId;
    public final String fontFamily;
    public final int typefaceStyle;
    public final int textStyle;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColors;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    public float textSize;
    public final ColorStateList textColors;

    public Typeface cachedTypeface;
    /**
     * Set to true by getFont, fetchFont and FontRequestCallback, after success and failure alike.
     */
    public boolean fontResolved = false;

    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);

        this.textSize = obtainStyledAttributes.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        this.textColors = ColorStateListLoader.load(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColor);
        ColorStateListLoader.load(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorHint);
        ColorStateListLoader.load(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        this.typefaceStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_typeface, 1);

        // The app-namespace fontFamily wins, and the android one is read only when it is absent;
        // both fontId and fontFamily come from the index chosen here.
        int i2 = R.styleable.TextAppearance_fontFamily;
        if (!obtainStyledAttributes.hasValue(i2)) {
            i2 = R.styleable.TextAppearance_android_fontFamily;
        }
        this.fontId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamily = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

        this.shadowColors = ColorStateListLoader.load(context, obtainStyledAttributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        this.shadowDy = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        this.shadowRadius = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);

        obtainStyledAttributes.recycle();

        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);

        // hasLetterSpacing separates an absent attribute from an explicit 0, so applyFontToPaint
        // leaves the paint's spacing alone when it is unset.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        this.letterSpacing = obtainStyledAttributes2.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0);

        obtainStyledAttributes2.recycle();
    }

    /**
     * Does nothing if cachedTypeface is already set. Otherwise it tries the family name first,
     * then maps typefaceStyle (1 sans serif, 2 serif, 3 monospace, anything else default) and
     * applies textStyle. For example, with no family, typefaceStyle 2 and textStyle 1, the result
     * is Typeface.create(SERIF, BOLD).
     */
    public final void createFallbackTypeface() {
        if (this.cachedTypeface == null && this.fontFamily != null) {
            this.cachedTypeface = Typeface.create(this.fontFamily, this.textStyle);
        }
        if (this.cachedTypeface == null) {
            switch (this.typefaceStyle) {
                case 1:
                    this.cachedTypeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.cachedTypeface = Typeface.SERIF;
                    break;
                case 3:
                    this.cachedTypeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.cachedTypeface = Typeface.DEFAULT;
                    break;
            }
            this.cachedTypeface = Typeface.create(this.cachedTypeface, this.textStyle);
        }
    }

    /**
     * Once fontResolved is set, this returns the cache even if the earlier load failed. A
     * restricted context skips the synchronous load, and any exception from the load is swallowed,
     * so the fallback then fills cachedTypeface. A successful load keeps precedence because
     * createFallbackTypeface only acts when the cache is null.
     */
    public final Typeface getFont(Context context) {
        if (fontResolved) {
            return cachedTypeface;
        }
        if (!context.isRestricted()) {
            try {
                cachedTypeface = TypefaceLoader.loadFontSync(context, this.fontId);
                if (cachedTypeface != null) {
                    cachedTypeface = Typeface.create(cachedTypeface, this.textStyle);
                }
            } catch (Exception e) {
                // Falls back to the typeface built below.
            }
        }
        createFallbackTypeface();
        this.fontResolved = true;
        return cachedTypeface;
    }

    /**
     * Delivers a typeface to fontCallback either at once or later. If the font is available now,
     * getFont resolves it; otherwise the fallback is cached first. A fontId of 0 counts as
     * resolved. Resolved cases call onFontRetrieved with true; all others go through
     * FontRequestCallback, which reports with false.
     */
    public final void fetchFont(Context context, FontResultCallback fontCallback) {
        if (hasFontResource(context)) {
            getFont(context);
        } else {
            createFallbackTypeface();
        }
        if (fontId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            fontCallback.onFontRetrieved(this.cachedTypeface, true);
            return;
        }
        try {
            FontRequestCallback fontRequestCallback = new FontRequestCallback(this, fontCallback);
            // Reading the loader's static state initialises its class.
            ThreadLocal threadLocal = TypefaceLoader.threadLocalCache;
            // In a restricted context, the request fails with code -4 through the new callback's
            // deliverFailure, and no load is started.
            if (context.isRestricted()) {
                fontRequestCallback.deliverFailure(-4);
                return;
            }
            TypefaceLoader.requestFont(
                    context,
                    fontId,
                    new TypedValue(),
                    0,
                    fontRequestCallback,
                    false,
                    false
            );
        } catch (Resources.NotFoundException e2) {
            // A missing resource reports code 1 and any other exception reports -3. Both mark the
            // appearance resolved, so later getFont calls return the typeface cached above.
            this.fontResolved = true;
            fontCallback.onFontRetrievalFailed(1);
        } catch (Exception e3) {
            this.fontResolved = true;
            fontCallback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Returns false for fontId 0, or for a restricted context, without calling the loader.
     * Otherwise it calls requestFont with no callback and reports whether a typeface came back.
     */
    public final boolean hasFontResource(Context context) {
        if (this.fontId == 0) {
            return false;
        }
        Typeface typeface = null;
        ThreadLocal threadLocal = TypefaceLoader.threadLocalCache;
        if (!context.isRestricted()) {
            typeface = TypefaceLoader.requestFont(
                    context,
                    this.fontId,
                    new TypedValue(),
                    0,
                    null,
                    false,
                    true
            );
        }
        return typeface != null;
    }

    /**
     * The typeface and size are set first. Colours are then picked for the paint's drawableState,
     * falling back to each list's default color, with black text and a transparent shadow when a
     * list is missing.
     */
    public final void updateDrawState(Context context, TextPaint textPaint, FontResultCallback fontCallback) {
        applyTextPaint(context, textPaint, fontCallback);

        ColorStateList colorStateList = this.textColors;
        textPaint.setColor(colorStateList != null
                ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor())
                : Color.BLACK);

        ColorStateList colorStateList2 = this.shadowColors;
        int shadowColor = colorStateList2 != null
                ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor())
                : Color.TRANSPARENT;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor);
    }

    /**
     * If the loader already has the font, it is applied straight away. Otherwise the fallback is
     * applied now so text can draw, and fetchFont runs with a ContextFontCallback that reapplies
     * the typeface to this paint when it arrives, which happens immediately when fontId is 0.
     */
    public final void applyTextPaint(Context context, TextPaint textPaint, FontResultCallback fontCallback) {
        if (hasFontResource(context)) {
            applyFontToPaint(context, textPaint, getFont(context));
        } else {
            createFallbackTypeface();
            applyFontToPaint(context, textPaint, cachedTypeface);

            fetchFont(context, new ContextFontCallback(this, context, textPaint, fontCallback));
        }
    }

    public final void applyFontToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // A null result from ConfigurationTypefaces.apply keeps the given typeface. That typeface
        // must itself be non-null, because getStyle is called on it.
        Typeface font = ConfigurationTypefaces.apply(context.getResources().getConfiguration(), typeface);

        if (font != null) {
            typeface = font;
        }
        textPaint.setTypeface(typeface);
        // Only the style bits the typeface lacks are faked. For example, textStyle 3 (bold italic)
        // on a bold typeface gives 3 & ~1 = 2, so there is no fake bold but a -0.25 skew for
        // italic.
        int style = this.textStyle & ~typeface.getStyle();
        boolean styleBold = (style & Typeface.BOLD) != 0;
        boolean styleItalic = (style & Typeface.ITALIC) != 0;
        textPaint.setFakeBoldText(styleBold);
        if (styleItalic) {
            textPaint.setTextSkewX(-0.25f);
        } else {
            textPaint.setTextSkewX(0f);
        }
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
