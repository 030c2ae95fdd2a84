/*
 * Toggles view visibility; hiding uses GONE, so hidden views take no layout space.
 */
package app.ui.util

import android.view.View

object ViewUtils {
	fun show(view: View) {
		view.visibility = View.VISIBLE
	}

	fun hide(view: View) {
		view.visibility = View.GONE
	}

	fun setVisible(view: View, visible: Boolean) {
		if (visible) show(view) else hide(view)
	}
}
