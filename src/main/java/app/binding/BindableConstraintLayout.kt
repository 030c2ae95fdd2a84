/*
 * A ConstraintLayout that stores one item of type T and passes each non-null item to onDataReady.
 * Partial updates with a string payload go to the two-argument onDataReady, which does nothing
 * unless a subclass overrides it.
 */
package app.binding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

abstract class BindableConstraintLayout<T>(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), DataReadyListener<T> {

    private var data: T? = null

    override fun getMData(): T? = data

    override fun setMData(value: T?) {
        data = value
        if (value != null) {
            onDataReady(value)
        }
    }

    // Partial updates are ignored unless a subclass handles them.
    override fun onDataReady(data: T, payload: String) {
    }

    fun setConstraintView(layoutResourceIdentifier: Int) {
        LayoutInflater.from(context).inflate(layoutResourceIdentifier, this, true)
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so a row spans the list and is
        // as tall as its content.
        val params = RecyclerView.LayoutParams(-1, -2)
        rootView.layoutParams = params
    }

    override fun setDataWithPartialUpdate(data: T, payload: String) {
        onDataReady(data, payload)
    }

}
