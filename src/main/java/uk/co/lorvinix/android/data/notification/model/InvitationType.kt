/*
 * Declares three constants: userToSystem, orgToSystem and userToOrg.
 */
package uk.co.lorvinix.android.data.notification.model

enum class InvitationType {
    userToSystem,
    orgToSystem,
    userToOrg
}
