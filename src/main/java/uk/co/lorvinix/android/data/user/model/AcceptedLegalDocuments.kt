/*
 * Carries two optional strings, terms_of_service and privacy_policy, both defaulting to null,
 * under JSON keys of the same names, and can be passed between Android components as a Parcelable.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class AcceptedLegalDocuments(
    @Json(name = "terms_of_service")
    val terms_of_service: String? = null,
    @Json(name = "privacy_policy")
    val privacy_policy: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel holds no field names, so createFromParcel must read the strings back in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(terms_of_service)
        parcel.writeString(privacy_policy)
    }

    companion object CREATOR : Parcelable.Creator<AcceptedLegalDocuments> {
        override fun createFromParcel(parcel: Parcel): AcceptedLegalDocuments {
            return AcceptedLegalDocuments(
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AcceptedLegalDocuments?> {
            return arrayOfNulls(size)
        }
    }
}
