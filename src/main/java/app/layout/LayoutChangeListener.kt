/*
 * Handles layout changes in one of two ways chosen by `caseIndex`. Case 0 resizes the `M0` object
 * of a `q6.a_2` to the drawing rect of its `u0` view and then calls `i` on it. Case 1 runs once,
 * setting the enabled flag of a preference fragment's `c` from its root view.
 */
package app.layout

import android.graphics.Rect
import android.view.View
import androidx.preference.PreferenceHeaderFragmentCompat

public class LayoutChangeListener(caseIndex: Int, subject: Any) : View.OnLayoutChangeListener {
    val caseIndex: Int
    val subject: Any

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (this.caseIndex) {
            0 -> {
                var bottom = this.subject as q6.a_2
                var visibility = bottom.u0
                // While `u0` is not visible, `M0` keeps its previous bounds.
                if (visibility.getVisibility() != View.VISIBLE) {
                    return
                }
                var visibility2 = bottom.M0
                if (visibility2 != null) {
                    val rect = Rect()
                    visibility.getDrawingRect(rect)
                    visibility2.setBounds(rect)
                    visibility2.i(visibility, null)
                }
            }
            1 -> {
                // Removed first so this branch runs only on the first layout change.
                view.removeOnLayoutChangeListener(this)
                var top = this.subject as PreferenceHeaderFragmentCompat
                var bottom = top.c
                // `c` must already be set here, or a NullPointerException is thrown.
                bottom!!
                bottom.isEnabled = (top.requireView() as E3.k_2).y && (top.requireView() as E3.k_2).e()
            }
            else -> throw NullPointerException()
        }
    }

    init {
        this.caseIndex = caseIndex
        this.subject = subject
    }
}
