/*
 * Describes a user linked to a system; Moshi decodes it from JSON, and Android components pass it
 * as a Parcelable. writeToParcel and the Creator must stay in lockstep, writing and reading pid,
 * name, email, permission and systemId in the same order. The nullable permission is encoded as a
 * flag followed by its enum name.
 */
package uk.co.lorvinix.android.data.system.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemUser(
    @Json(name = "pid") var pid: String,
    @Json(name = "name") var name: String,
    @Json(name = "email") var email: String,
    @Json(name = "permission") var permission: UserPermission?,
    @Json(name = "systemId") var systemId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pid)
        dest.writeString(name)
        dest.writeString(email)
        val permission = this.permission
        // A flag of 0 means null and no name follows; 1 is followed by the constant's name string.
        if (permission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(permission.name)
        }
        dest.writeString(systemId)
    }

    class Creator : Parcelable.Creator<SystemUser> {
        override fun createFromParcel(source: Parcel): SystemUser {
            return SystemUser(
                pid = source.readString()!!,
                name = source.readString()!!,
                email = source.readString()!!,
                permission = if (source.readInt() == 0) null else UserPermission.valueOf(source.readString()!!),
                systemId = source.readString()
            )

        }

        override fun newArray(size: Int): Array<SystemUser?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemUser> = Creator()
    }
}
