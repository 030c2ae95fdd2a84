/*
 * Carries a dialog title and a flag for whether an SSID must be entered, and makes them Parcelable
 * so they can pass through a Bundle or Intent.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import android.os.Parcel
import android.os.Parcelable

data class PasswordInputDialogData(
    val title: String,
    val needSSID: Boolean
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordInputDialogData> = Creator()
    }

    class Creator : Parcelable.Creator<PasswordInputDialogData> {
        /**
         * Reads in the same order writeToParcel writes; the !! throws if the title was written as
         * null, and any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): PasswordInputDialogData {
            return PasswordInputDialogData(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PasswordInputDialogData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The boolean is written as a 1 or 0 int, matching the nonzero check on read.
        dest.writeInt(if (needSSID) 1 else 0)
    }
}
