/*
 * Holds one system record that Moshi reads from and writes to JSON under the keys named in the
 * @Json annotations, and that Android can pass inside a Parcel. writeToParcel writes the fields in
 * constructor order, then a presence flag and count for users, then the origin's enum name.
 * Creator.createFromParcel reads them back in exactly that order, so the two methods must always
 * change together. The secondary constructor copies every field from a SystemModel.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class SystemListModel(
    @param:Json(name = "id") var id: String,
    @param:Json(name = "name") var name: String?,
    @param:Json(name = "city") var city: String?,
    @param:Json(name = "url") var url: String? = "",
    @param:Json(name = "username") var username: String? = "",
    @param:Json(name = "password") var password: String? = "",
    @param:Json(name = "ip_address") var ipAddress: String?,
    @param:Json(name = "users") var users: List<SystemUser>? = null,
    @param:Json(name = "origin") val origin: SystemOrigin = SystemOrigin.LOCAL,
) : Parcelable {

    class Creator : Parcelable.Creator<SystemListModel> {
        /**
         * The id and origin reads use !!, so a parcel holding a null string in either slot throws
         * NullPointerException, and SystemOrigin.valueOf throws IllegalArgumentException for a
         * name that is not in the enum.
         */
        override fun createFromParcel(parcel: Parcel): SystemListModel = with(parcel) {
            SystemListModel(
                readString()!!,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else {
                    // Users are written as a count followed by each entry, without per-item markers
                    val size = readInt()
                    // Each entry is read by SystemUser.CREATOR from the same parcel position, so
                    // exactly size entries must be consumed before the origin string that follows
                    // can be read.
                    val list = ArrayList<SystemUser>(size)
                    for (i in 0 until size) {
                        list.add(SystemUser.CREATOR.createFromParcel(this))
                    }
                    list
                },
                SystemOrigin.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SystemListModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemListModel> = Creator()
    }

    constructor(systemModel: SystemModel) : this(
        systemModel.id,
        systemModel.name,
        systemModel.city,
        systemModel.url,
        systemModel.username,
        systemModel.password,
        systemModel.ipAddress,
        systemModel.users,
        systemModel.origin
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(city)
            writeString(url)
            writeString(username)
            writeString(password)
            writeString(ipAddress)

            val userList = users
            // A 0 marks a null list, while a 1 is followed by the size, so an empty list is
            // written as 1 then 0 and stays distinct from null when read back.
            if (userList == null) writeInt(0) else {
                writeInt(1)
                writeInt(userList.size)
                for (user in userList) {
                    user.writeToParcel(this, flags)
                }
            }

            // The enum name rather than its ordinal is written, and createFromParcel resolves it
            // with valueOf.
            writeString(origin.name)
        }
    }
}
