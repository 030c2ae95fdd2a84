/*
 * Resolves a plural resource for a quantity, first resolving any nested LocalizedText format
 * arguments. The resource id, quantity, a null flag and the arguments are parcelled in that order.
 */
package text.holder

import android.content.Context
import android.os.Parcel
import androidx.annotation.PluralsRes
import parcel.ParcelCreator

data class QuantityStringHolder(
	val formatArgs: List<Any>?,
	@PluralsRes
	val pluralRes: Int,
	val quantity: Int
) : LocalizedText() {

	override fun resolve(context: Context): String {
		fun  resolveIfNecessary(mapper: Any): Any {
			if (mapper is LocalizedText) return mapper.resolve(context)
			return mapper

		}
		fun formatArgs(formatArgs: List<Any>?): String {
			// With no arguments, quantity also serves as the only format argument. For example,
			// quantity 3 both selects the plural form and fills a %d with 3.
			if (formatArgs.isNullOrEmpty()) return context.resources.getQuantityString(pluralRes, quantity, quantity)

			val args = formatArgs.map(::resolveIfNecessary)

			return context.resources.getQuantityString(pluralRes, quantity, *args.toTypedArray())
		}

		return formatArgs(formatArgs)
	}

	override fun describeContents(): Int = 0

	/**
	 * Combines the three properties with the usual 31 multiplier, and a null formatArgs adds 0.
	 */
	override fun hashCode(): Int {
		var result = pluralRes.hashCode()
		result = 31 * result + quantity.hashCode()
		result = 31 * result + (formatArgs?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"QuantityStringHolder(pluralRes=$pluralRes, quantity=$quantity, formatArgs=$formatArgs)"

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(pluralRes)
		dest.writeInt(quantity)
		// The 0/1 flag tells null apart from an empty list, because neither of them writes any
		// values.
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
		val CREATOR = ParcelCreator(22)
	}
}
