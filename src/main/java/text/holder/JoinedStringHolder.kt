/*
 * Resolves each held text and joins the results, placing the resolved separator between them. An
 * empty list gives an empty string.
 */
package text.holder

import android.content.Context
import android.os.Parcel
import parcel.ParcelCreator

data class JoinedStringHolder(
	val stringHolders: List<LocalizedText>,
	val separator: LocalizedText
) : LocalizedText() {
	override fun resolve(context: Context): String = stringHolders.joinToString(
		separator.resolve(
			context
		)
	) { it.resolve(context) }

	override fun describeContents(): Int = 0

	/**
	 * The count comes before the items so that the list length can be read back before the items
	 * themselves, and the separator is written last.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(stringHolders.size)
		stringHolders.forEach {
			dest.writeParcelable(
				it, flags
			)
		}

		dest.writeParcelable(separator, flags)
	}

	companion object {
		@JvmField
		val CREATOR = ParcelCreator(20)
	}
}
