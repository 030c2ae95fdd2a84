/*
 * Holds the text of a bottom-sheet search field as a parcelable list item. Its identifier is a
 * fixed key, so any two search items count as the same entry, while equality and hash code compare
 * the text.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.os.Parcel
import android.os.Parcelable

class BottomSheetSearchItemData(var content: String = ""): BottomSheetItemData {

    override fun getIdentifier(): String = "search_field"

    /**
     * Calls the interface default, then always returns null, so no partial-change payload is ever
     * produced.
     */
    override fun getChangePayload(newItem: Any): String? {
        super.getChangePayload(newItem)
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetSearchItemData) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    override fun toString(): String {
        return "BottomSheetSearchItemData(content=$content)"
    }


    companion object CREATOR : Parcelable.Creator<BottomSheetSearchItemData> {
        override fun createFromParcel(parcel: Parcel): BottomSheetSearchItemData {
            // The text is written as a non-null String, so the single string read back here
            // rebuilds the same content.
            return BottomSheetSearchItemData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BottomSheetSearchItemData?> {
            return arrayOfNulls(size)
        }
    }

}
