package app.ui.util

import android.view.View

object ClickListenerBinder {
	/** Each click hands the clicked view to [onClick]. */
	fun <T : View> bind(view: T, onClick: (T) -> Unit) {
		view.setOnClickListener { onClick(view) }
	}
}
