/*
 * Wraps resource ids and plain strings as LocalizedText values that become text only when resolved
 * against a Context, as setText does with the TextView's own context.
 */
package app.ui.util

import android.widget.TextView
import androidx.annotation.StringRes
import text.holder.JoinedStringHolder
import text.holder.LiteralStringHolder
import text.holder.LocalizedText
import text.holder.ReferenceStringHolder

/**
 * Factories for the string holders in text.holder.
 */
object ResourceText {
	operator fun invoke(@StringRes stringRes: Int): LocalizedText = fromResource(stringRes)

	/**
	 * Passes null for the format arguments, unlike format, which passes its varargs as a list.
	 */
	fun fromResource(@StringRes stringRes: Int): LocalizedText = ReferenceStringHolder(stringRes, null)

	fun fromRes(@StringRes stringRes: Int): LocalizedText = fromResource(stringRes)

	fun resource(@StringRes stringRes: Int): LocalizedText = fromResource(stringRes)

	/**
	 * With no varargs the list is empty rather than null, so format(id) is not the same call as
	 * fromResource(id).
	 */
	fun format(@StringRes stringRes: Int, vararg formatArgs: Any): LocalizedText =
		ReferenceStringHolder(stringRes, formatArgs.toList())

	fun of(string: String): LocalizedText = LiteralStringHolder(string)

	fun fromString(string: String): LocalizedText = of(string)

	fun text(string: String): LocalizedText = of(string)

	/** A null text gives an empty holder. */
	fun fromText(string: String?): LocalizedText = of(string.orEmpty())

	fun fromOid(oid: String): LocalizedText = of(oid)

	fun join(stringHolders: List<LocalizedText>, separator: LocalizedText): LocalizedText =
		JoinedStringHolder(stringHolders, separator)

	fun setText(textView: TextView, text: LocalizedText) {
		textView.text = text.resolve(textView.context)
	}
}
