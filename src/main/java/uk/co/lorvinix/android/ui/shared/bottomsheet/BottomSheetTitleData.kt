/*
 * Carries the plain text of a bottom-sheet title as a parcelable list item. The text itself is the
 * item's identifier and is the only value compared by equality and hash code. text(context) builds
 * what the title view shows, and subclasses may override it.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString

open class BottomSheetTitleData(private val text: String): BottomSheetItemData {

    override fun getIdentifier(): String = text

    /**
     * Always returns null after calling the interface default, so changes never carry a payload.
     */
    override fun getChangePayload(newItem: Any): String? {
        super.getChangePayload(newItem)
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetTitleData) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    /**
     * The base version ignores the context and returns the text without any spans.
     */
    open fun text(context:Context) :SpannableString = SpannableString(text)


    companion object CREATOR : Parcelable.Creator<BottomSheetTitleData> {
        override fun createFromParcel(parcel: Parcel): BottomSheetTitleData {
            // Reads back the one non-null string that writeToParcel wrote.
            return BottomSheetTitleData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BottomSheetTitleData?> {
            return arrayOfNulls(size)
        }
    }


}
