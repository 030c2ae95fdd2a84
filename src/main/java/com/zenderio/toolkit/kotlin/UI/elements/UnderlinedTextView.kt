/*
 * Underlines every case-insensitive match of a configured word in the view's text. The constructor
 * reads the word, colour, thickness and spacing from layout attributes, then replaces the text
 * with the result of getUnderlinedSpannableString.
 */
package com.zenderio.toolkit.kotlin.UI.elements

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet

import i.e.c.v.h_2
import i.g.a.a.e_2
import i.g.a.a.f.b.a

class UnderlinedTextView : androidx.appcompat.widget.AppCompatTextView {

    internal lateinit var mPaint: Paint

    var underlined: String? = null
    /**
     * Property initialisers run after the superclass constructor, so this takes the text colour
     * already resolved from the layout.
     */
    var underlineColor: Int = currentTextColor
    var underlinedThickness: Float = h_2.Z(4f)
    var underlinedSpacingExtra: Float = h_2.Z(0f)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        attrs?.let {
            context.obtainStyledAttributes(attrs, e_2.UnderlinedTextView, 0, 0).apply {
                underlined = getString(e_2.UnderlinedTextView_underline_text)
                underlineColor = getColor(e_2.UnderlinedTextView_underline_color, currentTextColor)
                underlinedThickness = getDimension(e_2.UnderlinedTextView_underline_thickness, h_2.Z(4f))
                underlinedSpacingExtra = getDimension(e_2.UnderlinedTextView_underline_spacing, h_2.Z(0f))
                recycle()
            }
        }

        // Only a non-empty word replaces the text, which the superclass constructor has already
        // filled from the layout.
        if (underlined.isNullOrEmpty().not()) {
            this.text = getUnderlinedSpannableString()
        }
    }

    fun getUnderlinedSpannableString(): SpannableString {
        var start = 0
        var end = 0

        val spannableString = SpannableString(this.text.toString())
        val text = this.text.toString()

        // adds one underline span per case-insensitive occurrence of the underlined text
        while (start < text.length && start >= 0 && end < text.length) {
            // Each search starts at the end of the previous match, so matches never overlap. For
            // "abcab" and "ab", matches start at 0 and 3, and the loop stops once end reaches the
            // length 5. A failed search sets start to -1, which also ends the loop.
            start = text.indexOf(underlined ?: "", end, true)
            end = start + (underlined?.length ?: 0)

            if (start >= 0) {
                var underline = a(start, start + (underlined?.length ?: 0), underlineColor, underlinedThickness, underlinedSpacingExtra)
                spannableString.setSpan(underline, 0, this.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannableString
    }
}
