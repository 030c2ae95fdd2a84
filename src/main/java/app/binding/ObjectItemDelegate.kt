package app.binding

import android.view.ViewGroup

class ObjectItemDelegate(klass: Class<*>) : ItemDelegate(klass) {
    /**
     * Wraps the parent view itself as the holder's item view.
     */
    override fun buildViewHolder(parent: ViewGroup): BindableViewHolder = ConstraintViewHolder(parent)
}
