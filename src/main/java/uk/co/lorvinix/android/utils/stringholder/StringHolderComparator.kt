/*
 * Compares LocalizedText values and gives them distinction keys by their literal string or
 * resource reference, so two separate holder objects carrying the same text count as equal.
 */
package uk.co.lorvinix.android.utils.stringholder

import text.holder.LiteralStringHolder
import text.holder.LocalizedText
import text.holder.ReferenceStringHolder

object StringHolderComparator {
	fun LocalizedText.getValueForDistinction(): Any = when (this) {
		is LiteralStringHolder -> this.string
		is ReferenceStringHolder -> this.stringRes
		else -> this
	}

	fun LocalizedText.isEqual(other: LocalizedText): Boolean {
		// Mismatched or other holder types fall back to plain equals.
		return when {
			this is LiteralStringHolder && other is LiteralStringHolder -> this.string == other.string
			this is ReferenceStringHolder && other is ReferenceStringHolder -> this.stringRes == other.stringRes
			else -> this == other
		}
	}
}
