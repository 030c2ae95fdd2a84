/*
 * Holds one invitation and turns it into notification text. The type getter picks a case from
 * which of system, invitedOrganization and invitingOrganization are set. The role getter maps the
 * permission string to a UserPermission. getContentBody then chooses a string resource by type,
 * role and additionalOrganizations, and fills it with names. Missing inviter or system names
 * become empty strings, and organization names are wrapped in double asterisks.
 */
package uk.co.lorvinix.android.data.notification.model

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.UserPermission

/**
 * Invitation of a user or an organization to a system or an organization.
 */
@Parcelize
data class Invitation(
    val id: String,
    val permission: String?,
    val system: InvitationData?,
    val inviter: InvitationData?,
    val invitedOrganization: String? = null,
    val invitingOrganization: String? = null,
    val additionalOrganizations: String? = null
) : Parcelable {

    val role: UserPermission?
        get() = UserPermission.fromPermission(permission)

    /**
     * When both organization fields are set, invitedOrganization wins.
     */
    val organizationName: String?
        get() = invitedOrganization ?: invitingOrganization

    /**
     * For example, invitedOrganization "A" with a system gives orgToSystem, and
     * invitingOrganization "B" with no system gives userToOrg. Any other mix falls to
     * userToSystem, including invitedOrganization set without a system.
     */
    val type: InvitationType
        get() = when {
            invitedOrganization != null && system != null -> InvitationType.orgToSystem
            invitingOrganization != null && system == null -> InvitationType.userToOrg
            else -> InvitationType.userToSystem
        }

    fun getContentBody(context: Context): String {
        return when (type) {
            // The role getter calls fromPermission again on each access, so this branch and the !!
            // below both read a freshly computed value.
            InvitationType.userToSystem -> if (role != null) {
                val inviterName = inviter?.name.orEmpty()
                val permissionName = context.getString(role!!.displayNameRes)
                val systemName = system?.name.orEmpty()
                context.getString(
                    R.string.org_invitation_notice_body_user_to_system,
                    inviterName, permissionName, systemName
                )

            } else {
                // With no mapped role, the resource takes only the inviter and system names.
                val inviterName = inviter?.name.orEmpty()
                val systemName = system?.name.orEmpty()
                context.getString(
                    R.string.org_invitation_notice_body_user_to_system_no_permissions,
                    inviterName, systemName
                )
            }
            // A null or blank additionalOrganizations selects the shorter resource that has no
            // list of other organizations.
            InvitationType.orgToSystem -> if (!additionalOrganizations.isNullOrBlank()) {
                val systemName = system?.name.orEmpty()
                // The name is placed between double asterisks before formatting, so the markers
                // become part of the formatted text.
                val organizationNameBold = "**${organizationName}**"
                context.getString(
                    R.string.org_invitation_notice_body_org_to_system_with_other_orgs,
                    /* systemName */ systemName,
                    /* organizationName */ organizationNameBold,
                    /* additionalOrganizations */ "$additionalOrganizations"
                )
            } else {
                val systemName = system?.name.orEmpty()
                val organizationNameBold = "**${organizationName}**"
                context.getString(
                    R.string.org_invitation_notice_body_org_to_system,
                    systemName, organizationNameBold
                )
            }
            InvitationType.userToOrg -> if (!additionalOrganizations.isNullOrBlank()) {
                val organizationNameBold = "**${organizationName}**"
                context.getString(
                    R.string.org_invitation_notice_body_user_org_with_other_orgs,
                    organizationNameBold,
                    "$additionalOrganizations"
                )
            } else {
                val organizationNameBold = "**${organizationName}**"
                context.getString(
                    R.string.org_invitation_notice_body_user_org,
                    organizationNameBold
                )
            }
        }
    }
}
