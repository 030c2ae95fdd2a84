/*
 * Rebuilds string holders from a Parcel. Each instance is fixed to one holder type by the number
 * it is created with, from 20 to 24. createFromParcel reads that holder's fields in sequence, and
 * newArray returns a typed empty array for it. Any other number makes both methods throw
 * IllegalArgumentException.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import text.holder.JoinedStringHolder
import text.holder.LiteralStringHolder
import text.holder.LocalizedText
import text.holder.QuantityStringHolder
import text.holder.ReferenceByNameStringHolder
import text.holder.ReferenceStringHolder

/**
 * Parcelable.Creator shared by the string holders; [id] names the holder, and each case reads the
 * fields in the order its writeToParcel writes them.
 */
class ParcelCreator(private val id: Int) : Parcelable.Creator<Any> {

	private fun Parcel.readHolder(): LocalizedText =
		readParcelable(LocalizedText::class.java.classLoader)!!

	private fun Parcel.readArgs(): List<Any>? {
		// The args are written as a flag and then a count. A flag of 0 means null, and nothing
		// more is read. A flag of 1 followed by 2 reads two values. A null element fails the !!
		// check.
		if (readInt() == 0) return null
		return List(readInt()) { readValue(LocalizedText::class.java.classLoader)!! }
	}

	override fun createFromParcel(source: Parcel): Any = when (id) {
		20 -> {
			val holders = List(source.readInt()) { source.readHolder() }
			JoinedStringHolder(holders, source.readHolder())
		}
		21 -> LiteralStringHolder(source.readString()!!)
		22 -> {
			// The plural resource and the quantity are read before the args, even though the
			// constructor takes the args first. The reads must follow the written order, not the
			// parameter order.
			val pluralRes = source.readInt()
			val quantity = source.readInt()
			QuantityStringHolder(source.readArgs(), pluralRes, quantity)
		}
		// Kotlin evaluates arguments left to right, so this reads the string, then the nested
		// holder, then the args. Reordering the arguments would change what is read.
		23 -> ReferenceByNameStringHolder(source.readString()!!, source.readHolder(), source.readArgs())
		24 -> ReferenceStringHolder(source.readInt(), source.readArgs())
		else -> throw IllegalArgumentException("Unknown creator $id")
	}

	/**
	 * The array's element type matches the holder type of the case, and the cast only widens its
	 * static type to Array<Any?>.
	 */
	override fun newArray(size: Int): Array<Any?> = when (id) {
		20 -> arrayOfNulls<JoinedStringHolder>(size)
		21 -> arrayOfNulls<LiteralStringHolder>(size)
		22 -> arrayOfNulls<QuantityStringHolder>(size)
		23 -> arrayOfNulls<ReferenceByNameStringHolder>(size)
		24 -> arrayOfNulls<ReferenceStringHolder>(size)
		else -> throw IllegalArgumentException("Unknown creator $id")
	} as Array<Any?>
}
