/*
 * Holds a user profile that Moshi maps to and from JSON by the @Json key names, and that Android
 * can pass inside a Parcel. writeToParcel and Creator.createFromParcel must stay in step: fields
 * go out and come back in the same order. Each nullable Boolean or nested object is preceded by a
 * 0/1 presence int. getCanActivateSystem derives one permission, checking the user's own
 * permissions first and then the organization's.
 */
package uk.co.lorvinix.android.data.user.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter.
 */
@JsonClass(generateAdapter = true)
data class User(

    @Json(name = "id")
    val id: String = "",

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "email")
    var email: String? = null,

    @Json(name = "email_confirmed")
    var email_confirmed: Boolean? = null,

    @Json(name = "address1")
    var address1: String? = null,

    @Json(name = "address2")
    var address2: String? = null,

    @Json(name = "postcode")
    var postcode: String? = null,

    @Json(name = "city")
    var city: String? = null,

    @Json(name = "region")
    var region: String? = null,

    @Json(name = "country")
    var country: String? = null,

    @Json(name = "locale_app")
    var locale_app: String? = null,

    @Json(name = "can_change")
    var can_change: Boolean? = null,

    @Json(name = "locale_app_is_from_device")
    var locale_app_is_from_device: Boolean? = null,

    @Json(name = "accepted_legal_documents")
    var accepted_legal_documents: AcceptedLegalDocuments? = null,

    @Json(name = "organization")
    val organization: Organization? = null,

    @Json(name = "permissions")
    val permissions: UserPermissions? = null

) : Parcelable {

    /**
     * The legal documents the user still has to accept (users/me). It is not part of the
     * constructor and is not written to the Parcel, so copies and parcels start with null here.
     */
    @Json(name = "pending_legal_documents")
    var pending_legal_documents: List<LegalDocumentData>? = null

    /**
     * The elvis operator only falls through on null, so the first non-null answer wins, even when
     * it is false. For example, with permissions null and an organization of role "person" whose
     * system_activate is true, the result is true && false = false, and inherited_system_activate
     * is never checked. With role "person", only the user's own permissions can return true.
     */
    fun getCanActivateSystem(): Boolean =
        permissions?.system_activate
            ?: organization?.permissions?.system_activate?.let { alpha ->
                alpha && organization.role != "person"
            }
            ?: organization?.permissions?.inherited_system_activate?.let { alpha ->
                alpha && organization.role != "person"
            }
            ?: false

    /**
     * 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in Creator.createFromParcel. Adding or moving a field
     * means changing both; otherwise every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(email)
        // A nullable Boolean takes two ints: 0 for null, or 1 followed by 1/0 for the value, so
        // null survives the round trip.
        email_confirmed.let { it ->
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(postcode)
        dest.writeString(city)
        dest.writeString(region)
        dest.writeString(country)
        dest.writeString(locale_app)

        can_change.let { it ->
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }

        locale_app_is_from_device.let { it ->
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }

        // A nested object writes a 1 flag and then its own fields, passing flags on. The reader
        // checks that flag before calling the matching creator.
        accepted_legal_documents.let { it ->
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        organization.let { it ->
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        permissions.let { it ->
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<User> {
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        /**
         * id is always written as a non-null String, so the !! holds for parcels written by
         * writeToParcel. Each if/else reads the presence int first and reads the value only when
         * that int is non-zero. parcelableCreator looks up the creator of UserPermissions.
         */
        override fun createFromParcel(source: Parcel): User = User(
            id = source.readString()!!,
            name = source.readString(),
            email = source.readString(),
            email_confirmed = if (source.readInt() == 0) null else source.readInt() != 0,
            address1 = source.readString(),
            address2 = source.readString(),
            postcode = source.readString(),
            city = source.readString(),
            region = source.readString(),
            country = source.readString(),
            locale_app = source.readString(),
            can_change = if (source.readInt() == 0) null else source.readInt() != 0,
            locale_app_is_from_device = if (source.readInt() == 0) null else source.readInt() != 0,
            accepted_legal_documents = if (source.readInt() == 0) null else AcceptedLegalDocuments.CREATOR.createFromParcel(source),
            organization = if (source.readInt() == 0) null else Organization.CREATOR.createFromParcel(source),
            permissions = if (source.readInt() == 0) null else parcelableCreator<UserPermissions>().createFromParcel(source)
        )
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
