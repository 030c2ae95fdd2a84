/*
 * Tints an AppCompatImageView with one colour from a colour resource, applied alike to every view
 * state.
 */
package uk.co.lorvinix.android.utils.extensions

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView

fun AppCompatImageView.imageTintRes(@ColorRes resource: Int) {
    imageTintList = ColorStateList.valueOf(context.getColor(resource))
}
