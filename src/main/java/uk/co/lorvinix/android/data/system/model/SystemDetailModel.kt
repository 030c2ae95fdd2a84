/*
 * Describes one system's details, both for JSON through Moshi and as a Parcelable passed between
 * Android components. Parceling is written by hand: writeToParcel puts fields in declaration
 * order, with an int flag of 1 or 0 before each nullable field that is not a string.
 * Creator.createFromParcel must read them back in exactly that order. A second constructor copies
 * every field from a SystemModel.
 */
package uk.co.lorvinix.android.data.system.model

import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class SystemDetailModel(
    @Json(name = "id")
    var id: String,
    @Json(name = "name")
    var name: String?,
    @Json(name = "city")
    var city: String?,
    @Json(name = "status")
    val status: Int?,
    @Json(name = "ssid")
    var ssid: String? = null,
    @Json(name = "url")
    var url: String? = "",
    @Json(name = "username")
    var username: String? = "",
    @Json(name = "password")
    var password: String? = "",
    @Json(name = "boiler_image_url")
    var boilerImageUrl: String? = null,
    @Json(name = "boiler")
    var boiler: String? = null,
    @Json(name = "users")
    var users: List<SystemUser>? = null,
    @Json(name = "permissions")
    var permissions: SystemPermissions? = null,
    @Json(name = "mac_address")
    var macAddress: String? = null,
    val origin: SystemOrigin = SystemOrigin.LOCAL

) : Parcelable {
    class Creator : Parcelable.Creator<SystemDetailModel> {
        override fun createFromParcel(parcel: Parcel): SystemDetailModel {
            // Any change to field order here must match writeToParcel, or later fields are read
            // from the wrong positions. The id is read with !!, so a null id throws.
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
                    // The list is read as a count followed by that many SystemUser entries.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(SystemUser.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcelableCreator<SystemPermissions>().createFromParcel(parcel),
                parcel.readString(),
                SystemOrigin.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<SystemDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SystemDetailModel> = Creator()
    }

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
        // Example: status 5 writes 1 and then 5, while a null status writes only 0, which
        // createFromParcel maps back to null.
        parcel.writeInt(status?.let { 1 } ?: run { 0 })
        status?.let { parcel.writeInt(it) }
        parcel.writeString(ssid)
        parcel.writeString(url)
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeString(boilerImageUrl)
        parcel.writeString(boiler)
        // A list of two users writes 1, then 2, then each user's own parcel data.
        parcel.writeInt(users?.let { 1 } ?: run { 0 })
        users?.let { users ->
            parcel.writeInt(users.size)
            users.forEach { user -> user.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(permissions?.let { 1 } ?: run { 0 })
        permissions?.writeToParcel(parcel, flags)
        parcel.writeString(macAddress)
        // The enum is stored by name and read back with valueOf, so a name unknown to SystemOrigin
        // throws IllegalArgumentException.
        parcel.writeString(origin.name)
    }
}
