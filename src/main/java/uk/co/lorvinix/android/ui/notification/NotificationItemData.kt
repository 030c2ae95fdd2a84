/*
 * Turns invitations and notifications from the data layer into list rows matched by id through
 * DiffableItem, and builds resource names for alarm instructions. Both factory methods fill the
 * same row type with different defaults: invitation rows start unseen with no timestamp, while
 * notification rows prefer alarm error text over their own title and body.
 */
package uk.co.lorvinix.android.ui.notification

import android.content.Context
import app.binding.DiffableItem
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.notification.model.Invitation
import uk.co.lorvinix.android.data.notification.model.Notification
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.utils.extensions.getString
import java.util.Locale

/**
 * hasDivider defaults to seen, so a row shows a divider only once read unless the caller overrides
 * it.
 */
data class NotificationItemData(
    val id: String,
    val type: NotificationType,
    val systemId: String?,
    var title: String?,
    val body: String?,
    val seen: Boolean,
    var hasInstructions: Boolean = false,
    val hasDivider: Boolean = seen,
    val createdAt: ZonedDateTime?,
    private var systemName: String? = null,
    var boiler: Boiler? = null,
    val invitation: Invitation? = null,
    val alarmCode: String? = null,
    val index: Int,
    val isExpanded: Boolean = false,
    val isEditMode: Boolean = false,
    val hideInstructionsButton: Boolean = false,
) : DiffableItem {
    override fun getIdentifier(): String = id

    /**
     * Returns null for any other item; the result of the interface's default implementation is
     * discarded.
     */
    override fun getChangePayload(other: Any): String? {
        super.getChangePayload(other)
        return null
    }

    companion object {
        /**
         * The title comes from a fixed string resource and the invitation itself is kept, so rows
         * of this type carry their source object.
         */
        fun fromInvitation(context: Context, invitation: Invitation, index: Int): NotificationItemData {
            return NotificationItemData(
                id = invitation.id,
                type = NotificationType.Invitation,
                systemId = invitation.system?.id,
                title = context.getString(R.string.create_room_invite),
                body = invitation.getContentBody(context),
                seen = false,
                hasInstructions = false,
                createdAt = null,
                invitation = invitation,
                index = index
            )
        }

        /**
         * Alarm text wins only when it is non-null. An alarm with a null errorMessage still falls
         * back to the notification's title.
         */
        fun fromNotification(notification: Notification, index: Int): NotificationItemData {
            return NotificationItemData(
                id = notification.id,
                type = notification.type,
                systemId = notification.systemId,
                title = notification.alarm?.errorMessage ?: notification.title,
                body = notification.alarm?.errorDescription ?: notification.body,
                seen = notification.seen,
                createdAt = notification.createdAt,
                index = index
            )
        }

        /**
         * Returns null if any input is null, so callers get no partial key.
         */
        fun alarmInstructions(
            context: Context,
            errorCode: Int?,
            programType: ProgramType?,
            functionType: FunctionType?
        ): String? {
            errorCode ?: return null
            programType ?: return null
            functionType ?: return null

            // Locale.US keeps the digits ASCII, so errorCode 7 becomes "007" and the key ends in
            // "_007".
            val formattedCode = String.format(Locale.US, "%03d", errorCode)
            return context.getString("instructions_${programType.key}_${functionType.key}_$formattedCode")
        }
    }
}
