package text.holder

import android.content.Context
import android.os.Parcelable

/**
 * Base of the string holders: a text that is resolved against a [Context] when shown.
 */
sealed class LocalizedText : Parcelable {
	abstract fun resolve(context: Context): String
}
