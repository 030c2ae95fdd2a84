/*
 * Holds an organization's id, name, role and optional permissions, for both JSON and Android
 * parcels. Parcel writing and reading must follow the same order: three strings, then a 0/1 flag,
 * then, if 1, the permissions' own parcel data.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class Organization(
  @Json(name = "id")
  val id: String,
  @Json(name = "name")
  val name: String,
  @Json(name = "role")
  val role: String,
  @Json(name = "permissions")
  val permissions: OrganizationPermissions?,
): Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) = dest.run {
    writeString(id)
    writeString(name)
    writeString(role)
    // The flag lets CREATOR know whether OrganizationPermissions data follows. That data is
    // written into the same parcel and read back by OrganizationPermissions.CREATOR.
    if (permissions == null) {
      writeInt(0)
    } else {
      writeInt(1)
      permissions.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Organization> = object: Parcelable.Creator<Organization> {
      override fun createFromParcel(parcel: Parcel): Organization = parcel.run {
        // The three strings are read with !!, so a parcel with a null in those slots throws.
        Organization(
          readString()!!,
          readString()!!,
          readString()!!,
          if (readInt() == 0) null else OrganizationPermissions.CREATOR.createFromParcel(parcel),
        )
      }

      override fun newArray(size: Int): Array<out Organization?> = arrayOfNulls(size)
    }
  }
}
