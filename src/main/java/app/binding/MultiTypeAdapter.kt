package app.binding

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ListCallback
import app.dispatch.DiffCalculator
import app.recycler.AdapterListener
import app.recycler.AsyncDiffer
import app.recycler.DiffExecutors
import java.util.concurrent.Executors

/**
 * The adapter picks a view type from the first delegate whose isForViewType accepts the item.
 */
class MultiTypeAdapter(diffCallback: DiffCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor() : this(DiffCallback())

    // View type used when no registered delegate accepts the item.
    private val fallbackViewType = Int.MAX_VALUE - 1
    /**
     * It is built for Any, so it accepts every non-null item.
     */
    private val fallbackDelegate: ObjectItemDelegate = ObjectItemDelegate(Any::class.java)
    private val delegates: MutableList<ItemDelegate> = ArrayList()

    private val listener: AdapterListener = AdapterListener(this)
    private val differ: AsyncDiffer = run {
        // Shared background executor for diff calculations, created once.
        synchronized(DiffExecutors.lock) {
            if (DiffExecutors.executor == null) {
                DiffExecutors.executor = Executors.newFixedThreadPool(2)
            }
        }
        val executor = DiffExecutors.executor
        AsyncDiffer(ListCallback(3, this), DiffCalculator(22, executor, diffCallback)).also {
            it.listeners.add(listener)
        }
    }

    fun submitList(list: List<Any>?) {
        // The list is diffed on the shared executor before the adapter sees the change.
        differ.submitList(list, null)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        // The view type is the delegate's index in the list, so registration order decides which
        // delegate wins when several accept an item.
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
        return delegates.getOrNull(viewType)?.buildViewHolder(parent)
            ?: fallbackDelegate.buildViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val item = differ.currentList[position]
        if (holder is DataReadyListener) {
            holder.mData = item ?: Log.w("SimpleRvAdapter", "Error setting item data")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val item = differ.currentList[position]
        // Only the first payload is used, and only if it is a String. Any other payload falls
        // through to a full rebind.
        payloads.firstOrNull()?.let { payloadItem ->
            (payloadItem as? String)?.let { payloadString ->
                if (holder is DataReadyListener) {
                    holder.setDataWithPartialUpdate(item!!, payloadString)
                }
                // Returning here skips the full rebind that follows.
                return
            }
        }
        if (holder is DataReadyListener) {
            holder.mData = item ?: Log.w("SimpleRvAdapter", "Error setting item data")
        }
    }
}
