package app.ui.util

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.restart.ActivityRestarter

object DisplayUtils {
	/** Starts the app afresh at MainActivity, closing every activity of the task. */
	fun restartApp(activity: Activity) = ActivityRestarter(activity, 0).run()

	/** Sets the pairs as the fragment's arguments and returns the fragment. */
	fun <T : Fragment> withArguments(fragment: T, vararg arguments: Pair<String, Any?>): T =
		fragment.apply { this.arguments = bundleOf(*arguments) }

	fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

	fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
