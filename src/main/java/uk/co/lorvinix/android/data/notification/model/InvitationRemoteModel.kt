/*
 * Holds an invitation as the server sends it, and can pass between Android components as a
 * Parcelable. toMainModel flattens it into Invitation: each organization becomes just its name,
 * and the additionalOrganizations of both organizations merge into one string with one entry per
 * line. writeToParcel and CREATOR.createFromParcel must stay in step on field order and on the 0/1
 * presence int written before each nullable nested object.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class InvitationRemoteModel(
    @Json(name = "id") val id: String?,
    @Json(name = "permission") val permission: String?,
    @Json(name = "system") val system: InvitationData?,
    @Json(name = "inviter") val inviter: InvitationData?,
    @Json(name = "invited_organization") val invitedOrganization: InvitationOrganization?,
    @Json(name = "inviting_organization") val invitingOrganization: InvitationOrganization?,
): Parcelable {
    /**
     * True when either organization has a name; false when both organizations are null or both
     * names are null.
     */
    fun shouldRequestDetails() = invitedOrganization?.name != null || invitingOrganization?.name != null
    /**
     * The id defaults to this model's id; if that is null, the fallback is the data class's
     * toString text.
     */
    fun toMainModel(id: String? = this.id): Invitation = Invitation(
        id = id ?: "$this",
        permission = permission,
        system = system,
        inviter = inviter,
        invitedOrganization = invitedOrganization?.name,
        invitingOrganization = invitingOrganization?.name,
        additionalOrganizations = buildList {
            // Invited entries come first, then inviting ones. For example, ["A"] and ["B","C"]
            // become "A\nB\nC". Two empty or missing lists give "", which ifBlank turns into null.
            addAll(invitedOrganization?.additionalOrganizations ?: emptyList())
            addAll(invitingOrganization?.additionalOrganizations ?: emptyList())
        }.joinToString("\n").ifBlank { null }
    )

    /**
     * Because the companion object is named CREATOR, it serves as the static Parcelable.Creator
     * field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<InvitationRemoteModel> {
        // Fields are read in the same order writeToParcel writes them. A 0 int marks an absent
        // nested object; any other value means its fields follow.
        override fun createFromParcel(parcel: Parcel) = InvitationRemoteModel(
            id = parcel.readString(),
            permission = parcel.readString(),
            system = if (parcel.readInt() == 0) null else parcelableCreator<InvitationData>().createFromParcel(parcel),
            inviter = if (parcel.readInt() == 0) null else parcelableCreator<InvitationData>().createFromParcel(parcel),
            invitedOrganization = if (parcel.readInt() == 0) null else parcelableCreator<InvitationOrganization>().createFromParcel(parcel),
            invitingOrganization = if (parcel.readInt() == 0) null else parcelableCreator<InvitationOrganization>().createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<InvitationRemoteModel>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(permission)
        // Each 0/1 int tells createFromParcel whether to read a nested object next, so removing
        // one shifts every later field.
        if (system == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            system.writeToParcel(dest, flags)
        }
        if (inviter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inviter.writeToParcel(dest, flags)
        }
        if (invitedOrganization == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            invitedOrganization.writeToParcel(dest, flags)
        }
        if (invitingOrganization == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            invitingOrganization.writeToParcel(dest, flags)
        }
    }
}
