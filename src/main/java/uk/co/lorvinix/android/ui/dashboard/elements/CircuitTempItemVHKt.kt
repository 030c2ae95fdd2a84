@file:JvmName("CircuitTempItemVHKt")

package uk.co.lorvinix.android.ui.dashboard.elements

import android.view.View.MeasureSpec

// Exact height derived from the measured width by the card's fixed aspect ratio
fun heightMeasureSpec(widthMeasureSpec: Int): Int {
    // A width of 420 gives 420 × 1.1904763 ≈ 500, and toInt truncates the fraction.
    return MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) * 1.1904763f).toInt(), MeasureSpec.EXACTLY)
}
