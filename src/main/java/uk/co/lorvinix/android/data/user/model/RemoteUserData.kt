/*
 * Carries a user's optional email between Android components as a Parcelable. The write and read
 * methods handle only that one string, and a null email stays null after the round trip.
 */
package uk.co.lorvinix.android.data.user.model

import android.os.Parcel
import android.os.Parcelable

data class RemoteUserData(
        val email: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(email)
        }
    }

    companion object CREATOR: Parcelable.Creator<RemoteUserData> {
        override fun createFromParcel(parcel: Parcel): RemoteUserData {
            return RemoteUserData(
                    parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<RemoteUserData?> {
            return arrayOfNulls(size)
        }
    }
}
