/*
 * Shows a list of mixed item types in a RecyclerView. submitList passes lists to an
 * AsyncListDiffer, which works out the changes off the main thread and applies them to this
 * adapter. An item's view type is the index of the first registered delegate that matches it, and
 * onCreateViewHolder maps that index back to the delegate. Items no delegate accepts get a
 * fallback type whose holder wraps an empty frame. BindableViewHolders receive the item through
 * mData, or through setDataWithPartialUpdate when the first payload is a string.
 */
package app.binding

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

class MultiTypeAdapter(diffCallback: DiffCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor() : this(DiffCallback())

    // View type used when no registered delegate accepts the item.
    private val fallbackViewType = Int.MAX_VALUE - 1
    /**
     * Any::class.java would match every item, but this delegate is reached only through
     * onCreateViewHolder's fallback.
     */
    private val fallbackDelegate: ObjectItemDelegate = ObjectItemDelegate(Any::class.java)
    val delegates: MutableList<ItemDelegate> = ArrayList()

    // Diffs run on the config's shared background executor (a fixed pool of two threads, created
    // once), and the result is dispatched to this adapter.
    val differ: AsyncListDiffer<Any> =
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder<Any>(diffCallback).build())

    fun submitList(list: List<Any>?, commitCallback: Runnable? = null) {
        differ.submitList(list, commitCallback)
    }

    /**
     * Registers a delegate for items of class T whose holders come from factory.
     */
    inline fun <reified T> addViewHolderFactory(noinline factory: (ViewGroup) -> BindableViewHolder) {
        delegates.add(object : ItemDelegate(T::class.java) {
            override fun buildViewHolder(parent: ViewGroup): BindableViewHolder = factory(parent)
        })
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        // The first match wins. A delegate for a superclass registered before one for its subclass
        // therefore takes the subclass's items too. The list's order must stay fixed while holders
        // exist, because the index is the view type.
        delegates.forEachIndexed { eachViewType, eachDelegate ->
            eachDelegate.run {
                if (isForViewType(item)) {
                    return eachViewType
                }
            }
        }
        return fallbackViewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // fallbackViewType lies far beyond any realistic index, so getOrNull returns null and the
        // fallback builds the holder.
        return delegates.getOrNull(viewType)?.buildViewHolder(parent)
            ?: fallbackDelegate.buildViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val item = differ.currentList[position]
        if (holder is BindableViewHolder) {
            holder.mData = item ?: Log.w("SimpleRvAdapter", "Error setting item data")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val item = differ.currentList[position]
        // Only the first payload is examined. A non-string payload, or an empty list, falls
        // through to a full bind below.
        payloads.firstOrNull()?.let { payloadItem ->
            (payloadItem as? String)?.let { payloadString ->
                if (holder is BindableViewHolder) {
                    holder.setDataWithPartialUpdate(item!!, payloadString)
                }
                return
            }
        }
        if (holder is BindableViewHolder) {
            holder.mData = item ?: Log.w("SimpleRvAdapter", "Error setting item data")
        }
    }
}
