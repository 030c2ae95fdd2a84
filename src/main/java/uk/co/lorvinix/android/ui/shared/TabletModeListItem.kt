/*
 * A bindable container that spans its parent's width with equal start and end margins. It passes
 * each bound data item on to its bindable children.
 */
package uk.co.lorvinix.android.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.children
import app.binding.BindableConstraintLayout
import uk.co.lorvinix.android.R

class TabletModeListItem<T>(
    context: Context,
    attributeSet: AttributeSet? = null,
    @DimenRes horizontalPaddingRes: Int = R.dimen.margin_base_vertical
) : BindableConstraintLayout<T>(context, attributeSet) {

    init {
        // Before the view is attached, rootView is this view itself. The dimension is converted to
        // whole pixels and used for both margins.
        rootView.also {
            it.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { params ->
                context.resources.getDimensionPixelSize(horizontalPaddingRes).let { padding ->
                    params.marginEnd = padding
                    params.marginStart = padding
                }
            }
        }
    }

    override fun onDataReady(data: T) {
        // The cast cannot check T, so children must expect the same data type. Children that are
        // not bindable layouts are skipped.
        children.forEach { child ->
            @Suppress("UNCHECKED_CAST")
            (child as? BindableConstraintLayout<T>)?.mData = data
        }
    }
}
