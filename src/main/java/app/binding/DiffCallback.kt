package app.binding

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items for MultiTypeAdapter: DiffableItems are the same item when their identifiers
 * match, any other items when they are equal. The payload is the DiffableItem's change payload.
 */
open class DiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is DiffableItem && newItem is DiffableItem) {
            oldItem.getIdentifier() == newItem.getIdentifier()
        } else {
            oldItem == newItem
        }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        (oldItem as? DiffableItem)?.getChangePayload(newItem)
}
