/*
 * Carries a system's id and name into the invitation dialog through its fragment arguments. It is
 * written to and read back from a Parcel in a fixed order.
 */
package uk.co.lorvinix.android.ui.notification

import android.os.Parcel
import android.os.Parcelable

data class InvitationDialogData(
    val systemId: String,
    val systemName: String
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The fields are written in this order, and createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(systemId)
            writeString(systemName)
        }
    }

    class Creator : Parcelable.Creator<InvitationDialogData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // If either string in the parcel is null, the !! reads throw.
            InvitationDialogData(
                systemId = readString()!!,
                systemName = readString()!!,
            )
        }
        override fun newArray(size: Int): Array<InvitationDialogData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InvitationDialogData> = Creator()
    }
}
