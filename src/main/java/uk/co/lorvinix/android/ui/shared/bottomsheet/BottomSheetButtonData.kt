/*
 * Parcelable data for a single text button in a bottom sheet. BottomSheetActionButton uses it to
 * set its label. Its identifier comes from the data class's generated toString.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString

data class BottomSheetButtonData(
    private val text: String,
) : BottomSheetItemData {

    override fun describeContents() = 0
    /**
     * For example text "Save" gives "BottomSheetButtonData(text=Save)", so buttons with equal text
     * have equal identifiers.
     */
    override fun getIdentifier(): String = toString()
    override fun getChangePayload(oldItem: Any): String? = null
    fun text(context: Context) = SpannableString(text)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    class Creator : Parcelable.Creator<BottomSheetButtonData> {
        override fun createFromParcel(p: Parcel) = BottomSheetButtonData(
            text = p.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<BottomSheetButtonData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetButtonData> = Creator()
    }
}
