/*
 * Models a manually entered IP address and its connection flag. It is read from JSON through the
 * Address and Connection keys and passed through a Parcel by hand-written code.
 */
package uk.co.lorvinix.android.data.base_settings.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualIpAddress(
    @Json(name = "Address") var ipAddress: String?,
    @Json(name = "Connection") var isConnected: Boolean?,
) : Parcelable {
    fun isIpAddress(ip: String): Boolean {
        // Plain string equality, so a null ipAddress never matches.
        return ip == ipAddress
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ipAddress)
        // Parcel layout is the string, then a presence int (0 for null), then, only when present,
        // 1 or 0 for the value. createFromParcel must read in this exact order.
        if (isConnected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isConnected == true) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<ManualIpAddress> {
        override fun createFromParcel(parcel: Parcel): ManualIpAddress {
            return ManualIpAddress(
                ipAddress = parcel.readString(),
                isConnected = if (parcel.readInt() == 0)
                    null
                else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<ManualIpAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManualIpAddress> = Creator()
    }
}
