/*
 * Groups the notification item and the instruction text shown on the instruction screen.
 */
package uk.co.lorvinix.android.ui.notification

data class NotificationInstructionState(
    val notification: NotificationItemData,
    val instructions: String,
)
