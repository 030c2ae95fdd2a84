/*
 * Turns text marked with ** pairs into styled spans: getRangesWrapped finds the marked segments
 * with offsets in the delimiter-free text, and attributedBold strips the markers and spans each
 * segment with a bold typeface plus any extra spans.
 */
package uk.co.lorvinix.android.utils.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.utils.CustomTypefaceSpan

/**
 * Replaces **asdf** with bold characters
 */
fun String.attributedBold(context: Context, extraSpans: List<Any> = emptyList()): SpannableString {
    // Offsets skip the delimiters, so they index directly into strippedString.
    val wrappedRanges = getRangesWrapped(wrapped = "**")
    val strippedString = replace("**", "")

    // Create a Typeface from the font resource
    val typefaceDefault = ResourcesCompat.getFont(context, R.font.comfortaa_bold)
        ?: return SpannableString("")
    val attributedString = SpannableString(strippedString)

    // range.last serves as the exclusive end, because each range runs from the segment start to
    // its end.
    wrappedRanges.forEach { (_, range) ->
        attributedString.setSpan(
            CustomTypefaceSpan("", typefaceDefault),
            range.first,
            range.last,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        extraSpans.forEach { span ->
            attributedString.setSpan(
                span,
                range.first,
                range.last,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
    return attributedString
}

fun String.cleanStringAsId(): String = replace("[^a-zA-Z0-9]".toRegex(), "")

fun String.getRangesWrapped(wrapped: String): List<Pair<String, IntRange>> {
    var index = 0
    // Every second part of the split lies between two delimiters
    val stringsRangesUncleared = split(wrapped).mapIndexedNotNull { idx, it ->
        val from = index
        index += it.length
        // For "a**bc**d" the parts are "a", "bc", "d"; "bc" sits at odd index 1 and gets 1..3, its
        // place in "abcd".
        val next = IntRange(from, index)
        if (idx and 1 == 1) {
            it to next
        } else {
            null
        }
    }

    return stringsRangesUncleared.fold(mutableListOf<Pair<String, IntRange>>()) { acc, it ->
        val (_, range) = it
        // Empty segments, such as those from "****", have first equal to last and are dropped.
        if (range.first < 0 || range.last > length || range.first >= range.last) {
            // preFilter out ranges which are guaranteed to crash android-api.
            return@fold acc
        }
        acc.add(it)
        acc
    }
}
