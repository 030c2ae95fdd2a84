/*
 * Hands each bound item to its item view when that view is a BindableConstraintLayout.
 */
package app.binding

import android.view.View

class ConstraintViewHolder(view: View) : BindableViewHolder(view) {
    override fun onDataReady(dataItem: Any) {
        @Suppress("UNCHECKED_CAST")
        (itemView as? BindableConstraintLayout<Any>)?.let { it.mData = dataItem }
    }
}
