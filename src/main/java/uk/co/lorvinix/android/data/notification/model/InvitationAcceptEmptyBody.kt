package uk.co.lorvinix.android.data.notification.model

/**
 * Empty body sent when accepting an invitation.
 */
class InvitationAcceptEmptyBody
