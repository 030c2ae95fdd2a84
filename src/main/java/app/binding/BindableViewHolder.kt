/*
 * A RecyclerView holder that keeps the bound item and calls onDataReady for each non-null value
 * set through mData. Partial updates go to the payload overload, which is empty unless overridden.
 */
package app.binding

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder(view: View): RecyclerView.ViewHolder(view), DataReadyListener<Any> {

    /**
     * Read once from the item view when the holder is built.
     */
    val context: Context = view.context

    private var data: Any? = null

    override fun getMData(): Any? = data

    override fun setMData(value: Any?) {
        data = value
        if (value != null) {
            onDataReady(value)
        }
    }

    // Partial updates are ignored unless a subclass handles them.
    override fun onDataReady(data: Any, payload: String) {
    }

    override fun setDataWithPartialUpdate(data: Any, payload: String) {
        onDataReady(data, payload)
    }
}
