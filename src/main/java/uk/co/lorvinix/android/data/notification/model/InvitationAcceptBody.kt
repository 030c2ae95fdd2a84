package uk.co.lorvinix.android.data.notification.model

/**
 * Body sent when accepting an invitation with a name.
 */
data class InvitationAcceptBody(
    val name: String
)
