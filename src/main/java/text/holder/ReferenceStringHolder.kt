/*
 * Resolves a string resource by id with optional format arguments, and any LocalizedText arguments
 * are resolved first. ReferenceByNameStringHolder calls format directly once it has found an id.
 */
package text.holder

import android.content.Context
import android.os.Parcel
import androidx.annotation.StringRes
import parcel.ParcelCreator

data class ReferenceStringHolder(
	@StringRes
	val stringRes: Int,
	val formatArgs: List<Any>?
) : LocalizedText() {

	override fun resolve(context: Context): String = format(context)

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(stringRes)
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
		val CREATOR = ParcelCreator(24)
	}

	fun format(context: Context): String {
		fun resolveIfNecessary(mapper: Any): Any {
			if (mapper is LocalizedText) return mapper.resolve(context)
			return mapper
		}

		fun formatArgs(formatArgs: List<Any>?): String? {
			// A null list returns null so that the caller falls back to getString without
			// arguments. An empty list still calls getString with zero arguments.
			formatArgs ?: return null
			val args = formatArgs.map((::resolveIfNecessary))
			return context.getString(stringRes, *args.toTypedArray())
		}

		return formatArgs(formatArgs) ?: context.getString(stringRes)
	}
}
