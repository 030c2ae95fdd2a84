/*
 * Wraps this bindable layout in a new TabletModeListItem with horizontal margins from the given
 * dimension, and returns the wrapper.
 */
package uk.co.lorvinix.android.ui.shared

import androidx.annotation.DimenRes
import app.binding.BindableConstraintLayout
import uk.co.lorvinix.android.R

fun <T> BindableConstraintLayout<T>.wrap(@DimenRes horizontalPaddingRes: Int = R.dimen.margin_base_vertical) = TabletModeListItem<T>(context, horizontalPaddingRes = horizontalPaddingRes).also {
    it.addView(this)
}
