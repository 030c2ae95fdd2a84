/*
 * Looks up a string resource by name when resolved and formats it through ReferenceStringHolder.
 * If no string with that name exists in the app package, the fallback is resolved instead, and by
 * default the fallback is the name itself as literal text.
 */
package text.holder

import android.content.Context
import android.os.Parcel
import parcel.ParcelCreator

data class ReferenceByNameStringHolder(
	val stringResName: String,
	val fallbackString: LocalizedText = LiteralStringHolder(
		stringResName
	),
	val formatArgs: List<Any>? = null
) : LocalizedText() {
	override fun resolve(context: Context): String {
		val id = context.resources.getIdentifier(stringResName, "string", context.packageName)
		// getIdentifier returns 0 when nothing matches, so only a positive id counts as found.
		if (id > 0) return ReferenceStringHolder(
			id,
			formatArgs
		).format(context)
		return fallbackString.resolve(context)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(stringResName)
		dest.writeParcelable(fallbackString, flags)

		if (formatArgs == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(formatArgs.size)
			formatArgs.forEach { dest.writeValue(it) }
		}
	}

	companion object {
		@JvmField
		val CREATOR = ParcelCreator(23)
	}
}
