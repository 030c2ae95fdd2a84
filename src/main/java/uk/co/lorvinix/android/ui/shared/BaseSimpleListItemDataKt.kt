/*
 * Helpers for list rows: one stretches a row's root to full width and wraps its height, the other
 * labels each item with its position in the list.
 */
package uk.co.lorvinix.android.ui.shared

import android.view.ViewGroup
import app.binding.BindableConstraintLayout
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData

fun BindableConstraintLayout<*>.adjustForList() {
    rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * Three items become TOP, MIDDLE, BOTTOM; one item becomes SINGLE; an empty list is left
 * unchanged.
 */
fun List<BaseSimpleListItemData>.convertItemLayout() {
    when {
        size == 1 -> first().positionData = BaseListItemPositionData.SINGLE
        size > 1 -> forEachIndexed { index, it ->
            it.positionData = when (index) {
                0 -> BaseListItemPositionData.TOP
                size - 1 -> BaseListItemPositionData.BOTTOM
                else -> BaseListItemPositionData.MIDDLE
            }
        }
    }
}
