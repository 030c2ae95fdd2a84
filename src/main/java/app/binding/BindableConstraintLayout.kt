package app.binding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.SizedLayoutParams

/**
 * Base for item views that bind themselves. Setting mData to a non-null value triggers
 * onDataReady, so views can be used as holders or on their own.
 */
abstract class BindableConstraintLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), DataReadyListener {

    override var mData: Any? = null
        set(value) {
            field = value
            // Null is stored but does not trigger binding, so the view keeps its previous content.
            if (value != null) {
                onDataReady(value)
            }
        }

    // Partial updates are ignored unless a subclass handles them.
    override fun onDataReady(data: Any?, payload: String) {
    }

    fun setConstraintView(layoutResourceIdentifier: Int) {
        LayoutInflater.from(context).inflate(layoutResourceIdentifier, this, true)
        // The values -1 and -2 equal the platform's MATCH_PARENT and WRAP_CONTENT: full width,
        // height fitted to content.
        val params = SizedLayoutParams(-1, -2)
        rootView.layoutParams = params
    }

    override fun setDataWithPartialUpdate(data: Any?, payload: String) {
        onDataReady(data, payload)
    }

}
