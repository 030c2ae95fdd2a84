/*
 * Holds one bottom-sheet action row and can be passed as a Parcelable. The row's data is an id, a
 * text, an optional drawable name, optional icon resource, tint and count, an optional selected
 * state, and a clickable flag. BottomSheetActionItem reads these values to render the row.
 * writeToParcel and Creator must read and write the same fields in the same order.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import uk.co.lorvinix.android.R

open class BottomSheetActionData(
    open val id: String? = null,
    open val text: String? = null,
    /** Name of a drawable resource */
    private val visualDescriptionResourceName: String? = null,
    open val iconRes: Int? = null,
    open val iconTint: Int? = R.color.colorIcon,
    val iconCount: Int? = null,
    open val selected: Boolean? = null,
    clickable: Boolean = true
) : BottomSheetItemData {

    /**
     * Readable from outside but only settable inside this class, so items stay non-clickable or
     * clickable as constructed.
     */
    var clickable: Boolean = clickable
        private set

    override fun describeContents() = 0

    /**
     * Falls back from id to text to the default Object string, so two rows with the same text and
     * no id share an identifier.
     */
    override fun getIdentifier(): String = id ?: text ?: super.toString()

    override fun getChangePayload(oldItem: Any): String? = null

    /**
     * A null text produces an empty span rather than failing.
     */
    open fun text(context: Context): SpannableString {
        return SpannableString((text ?: ""))
    }

    /** Resolves the drawable id by its name, or null if there is no such drawable */
    @SuppressLint("DiscouragedApi")
    fun visualDescriptionResource(context: Context): Int? {
        // Resources.getIdentifier returns 0 for an unknown name; takeIf turns that 0, or a thrown
        // lookup, into null.
        return visualDescriptionResourceName?.let { resourceName ->
            runCatching {
                context.resources.getIdentifier(
                    resourceName,
                    "drawable",
                    context.packageName
                )
            }.getOrNull()?.takeIf { it > 0 }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(text)
        out.writeString(visualDescriptionResourceName)
        // Each nullable Int is written as a presence flag followed by the value only when present,
        // e.g. iconRes 5 gives 1,5 and null gives 0.
        iconRes?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        iconTint?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        iconCount?.let { out.writeInt(1); out.writeInt(it) } ?: out.writeInt(0)
        // selected uses flag 1 then 1 or 0 for true or false, or a single 0 for null.
        selected?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
        out.writeInt(if (clickable) 1 else 0)
    }

    /**
     * Always constructs the base class, so a subclass instance comes back as a plain
     * BottomSheetActionData.
     */
    class Creator : Parcelable.Creator<BottomSheetActionData> {
        override fun createFromParcel(p: Parcel) = BottomSheetActionData(
            id = p.readString(),
            text = p.readString(),
            visualDescriptionResourceName = p.readString(),
            iconRes = if (p.readInt() != 0) p.readInt() else null,
            iconTint = if (p.readInt() != 0) p.readInt() else null,
            iconCount = if (p.readInt() != 0) p.readInt() else null,
            selected = if (p.readInt() != 0) p.readInt() != 0 else null,
            clickable = p.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<BottomSheetActionData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetActionData> = Creator()
    }
}
