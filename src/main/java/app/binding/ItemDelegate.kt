/*
 * Matches items by class, so subclasses of klass also match and null never does. Each match gets a
 * holder built for it.
 */
package app.binding

import android.view.ViewGroup

abstract class ItemDelegate(private val klass: Class<*>) {

    open fun isForViewType(item: Any?): Boolean {
        return if (item != null) {
            klass.isAssignableFrom(item.javaClass)
        } else {
            false
        }
    }

    abstract fun buildViewHolder(parent: ViewGroup): BindableViewHolder
}
