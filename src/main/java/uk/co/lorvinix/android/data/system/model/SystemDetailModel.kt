package uk.co.lorvinix.android.data.system.model

import M8.n_2
import M8.r_2
import android.os.Parcel
import android.os.Parcelable

@r_2(generateAdapter = true)
data class SystemDetailModel(
    @n_2(name = "id")
    var id: String,
    @n_2(name = "name")
    var name: String?,
    @n_2(name = "city")
    var city: String?,
    @n_2(name = "status")
    val status: Int?,
    @n_2(name = "ssid")
    var ssid: String? = null,
    @n_2(name = "url")
    var url: String? = "",
    @n_2(name = "username")
    var username: String? = "",
    @n_2(name = "password")
    var password: String? = "",
    @n_2(name = "boiler_image_url")
    var boilerImageUrl: String? = null,
    @n_2(name = "boiler")
    var boiler: String? = null,
    @n_2(name = "users")
    var users: List<SystemUser>? = null,
    @n_2(name = "permissions")
    var permissions: SystemPermissions? = null,
    @n_2(name = "mac_address")
    var macAddress: String? = null,
    val origin: SystemOrigin = SystemOrigin.LOCAL

) : Parcelable {
    class Creator : Parcelable.Creator<SystemDetailModel> {
        /**
         * Reads must follow writeToParcel field for field; reordering or adding a field on one
         * side shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): SystemDetailModel {
            return SystemDetailModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<SystemUser>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(SystemUser.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else SystemPermissions.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                SystemOrigin.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SystemDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SystemDetailModel> = Creator()
    }

    /**
     * users and permissions are passed through as the same references that systemModel holds.
     */
    constructor(systemModel: SystemModel) : this (
            systemModel.id,
            systemModel.name,
            systemModel.city,
            systemModel.status,
            systemModel.ssid,
            systemModel.url,
            systemModel.username,
            systemModel.password,
            systemModel.boilerImageUrl,
            systemModel.boiler,
            systemModel.users,
            systemModel.permissions,
            systemModel.macAddress,
            systemModel.origin
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(city)
        // The flag 1 or 0 comes first, then the value only when present, matching
        // createFromParcel.
        parcel.writeInt(status?.let { 1 } ?: run { 0 })
        status?.let { parcel.writeInt(it) }
        parcel.writeString(ssid)
        parcel.writeString(url)
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeString(boilerImageUrl)
        parcel.writeString(boiler)
        parcel.writeInt(users?.let { 1 } ?: run { 0 })
        users?.let { users ->
            parcel.writeInt(users.size)
            users.forEach { user -> user.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(permissions?.let { 1 } ?: run { 0 })
        permissions?.writeToParcel(parcel, flags)
        parcel.writeString(macAddress)
        parcel.writeString(origin.name)
    }
}
