package app.binding

import android.view.ViewGroup
import android.widget.FrameLayout

class ObjectItemDelegate(klass: Class<*>) : ItemDelegate(klass) {
    /**
     * Wraps a new empty view, created in the parent's context, as the holder's item view.
     */
    override fun buildViewHolder(parent: ViewGroup): BindableViewHolder = ConstraintViewHolder(FrameLayout(parent.context))
}
