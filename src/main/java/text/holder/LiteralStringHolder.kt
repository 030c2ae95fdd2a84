/*
 * Wraps a fixed string that resolves to itself whatever the context is, and is parcelled as just
 * that string.
 */
package text.holder

import android.content.Context
import android.os.Parcel
import parcel.ParcelCreator

data class LiteralStringHolder(
	val string: String
) : LocalizedText() {
	override fun resolve(context: Context): String = string

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(string)
	}

	companion object {
		@JvmField
		val CREATOR = ParcelCreator(21)
	}
}
