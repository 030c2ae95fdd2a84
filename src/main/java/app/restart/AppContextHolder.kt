package app.restart

import android.content.Context

/**
 * The application context, set once when the application is created.
 */
object AppContextHolder {
	@JvmStatic
	lateinit var context: Context

	@JvmStatic
	val appContext: Context
		get() = context.applicationContext ?: context
}
