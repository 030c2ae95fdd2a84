/*
 * Builds a Bundle from key-value pairs by delegating to androidx's bundleOf.
 */
package app.ui.util

import android.os.Bundle
import androidx.core.os.bundleOf as coreBundleOf

object BundleBuilder {
	fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = coreBundleOf(*pairs)
}
