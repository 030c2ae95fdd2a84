/*
 * Holds three optional permission flags that come from JSON and can be passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the flags in
 * the same declaration order, using a presence int followed, only when non-null, by a value int of
 * 1 or 0.
 */
package uk.co.lorvinix.android.data.user.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationPermissions(
    @Json(name = "system_activate") val system_activate: Boolean?,
    @Json(name = "system_activate_inheritable") val system_activate_inheritable: Boolean?,
    @Json(name = "inherited_system_activate") val inherited_system_activate: Boolean?,
) : Parcelable {

    // Each nullable flag is written as a presence marker followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        system_activate?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        system_activate_inheritable?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        inherited_system_activate?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrganizationPermissions> {
        override fun createFromParcel(parcel: Parcel): OrganizationPermissions {
            // Kotlin evaluates arguments left to right, so each argument reads one flag's marker
            // and value in write order. A null flag takes one int and true or false takes two, so
            // a marker read out of step would shift every later flag.
            return OrganizationPermissions(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrganizationPermissions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrganizationPermissions> = Creator()
    }
}
