/*
 * Holds an organization's name and whether it is the base organization. It is parsed from JSON and
 * passed between Android components as a hand-written Parcelable.
 */
package uk.co.lorvinix.android.data.notification.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OrganizationBreadcrumbs(
  @Json(name = "is_base_organization")
  public val isBaseOrganization: Boolean?,

  @Json(name = "name")
  public val name: String?,
) : Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * Encodes the nullable Boolean as a presence int followed by the value: null writes 0, true
   * writes 1 then 1, and false writes 1 then 0. createFromParcel must read in this same order.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    if (isBaseOrganization == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (isBaseOrganization) 1 else 0)
    }
    dest.writeString(name)
  }

  public class Creator : Parcelable.Creator<OrganizationBreadcrumbs> {
    public override fun createFromParcel(parcel: Parcel): OrganizationBreadcrumbs =
        OrganizationBreadcrumbs(
          isBaseOrganization = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt() != 0
          },
          name = parcel.readString(),
        )

    public override fun newArray(size: Int): Array<OrganizationBreadcrumbs?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<OrganizationBreadcrumbs> = Creator()
  }
}
