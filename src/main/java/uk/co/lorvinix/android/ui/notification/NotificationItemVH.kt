/*
 * Renders one notification row in a list. The view inflates its binding once when it is built.
 * Each time data arrives, it wires the three buttons to pass itself to whichever callbacks the
 * owner has set. It then works out from the data which parts to show: actions, date, boiler name,
 * instructions, divider and alarm code. Unseen rows get a grey card and seen rows a white one, and
 * every child gets a content description numbered from the row index.
 */
package uk.co.lorvinix.android.ui.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.BindableConstraintLayout
import ui.binding.NotificationItemBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.ui.shared.adjustForList
import uk.co.lorvinix.android.utils.extensions.attributedBold
import uk.co.lorvinix.android.utils.extensions.toLocalTimeReadableString

class NotificationItemVH(
    context: Context,
    attributeSet: AttributeSet? = null
) : BindableConstraintLayout<NotificationItemData>(context, attributeSet) {
    /**
     * Callbacks are read when a click happens, so they may be set before or after data is bound; a
     * null callback means the click does nothing.
     */
    var onActionPositiveClick: ((NotificationItemVH) -> Unit)? = null
    var onActionNegativeClick: ((NotificationItemVH) -> Unit)? = null
    var onInstructionsClick: ((NotificationItemVH) -> Unit)? = null
    private lateinit var itemView: NotificationItemBinding

    init {
        // Attaching to this view makes the layout its children, and it must finish before
        // onDataReady reads itemView.
        itemView = NotificationItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        adjustForList()
    }

    override fun onDataReady(data: NotificationItemData) {
        itemView.buttonNegative.setOnClickListener { onActionNegativeClick?.invoke(this) }
        itemView.buttonPositive.setOnClickListener { onActionPositiveClick?.invoke(this) }
        itemView.bInstructions.setOnClickListener { onInstructionsClick?.invoke(this) }

        // Invitation rows show the action buttons and always hide the date and boiler name.
        itemView.actionContainer.isVisible = data.type == NotificationType.Invitation

        itemView.tvDate.isVisible = data.type != NotificationType.Invitation && data.createdAt != null
        itemView.tvBoilerName.isVisible = data.type != NotificationType.Invitation && data.boiler != null
        itemView.bInstructions.isVisible = data.hasInstructions

        if (data.seen) {
            itemView.background.setCardBackgroundColor(context.getColor(R.color.customer_background_white))
            itemView.background.cardElevation = 0.0f
        } else {
            itemView.background.setCardBackgroundColor(context.getColor(R.color.customer_background_grey))
            itemView.background.cardElevation = 0.0f
        }

        // Invisible rather than gone, so row height stays the same; the divider shows only when
        // seen and hasDivider are both true.
        itemView.divider.isInvisible = !(data.seen && data.hasDivider)

        // Reads the visibilities set just above, so it must stay after them; the container
        // collapses when both are hidden.
        itemView.bottomContentContainer.isVisible = itemView.tvBoilerName.isVisible || itemView.tvDate.isVisible

        itemView.tvAlarmCode.isVisible = data.alarmCode != null


        itemView.tvAlarmCode.apply { text = data.alarmCode ?: "" }
            .setTextColor(context.getColor(data.type.colorRes))

        // A null boiler leaves the old text in place, but the view is then hidden.
        data.boiler?.let { boiler -> itemView.tvBoilerName.text = boiler.name }
        itemView.icon.setImageResource(data.type.iconRes)
        itemView.title.text = data.title
        itemView.messageText.text = data.body?.attributedBold(context) ?: ""
        itemView.tvDate.text = data.createdAt?.toLocalTimeReadableString("dd.MM.yyyy, HH:mm")
        // Index 0 gives "notification1ButtonPositive", so labels start at 1.
        itemView.buttonPositive.contentDescription = "notification${data.index + 1}ButtonPositive"
        itemView.buttonNegative.contentDescription = "notification${data.index + 1}ButtonNegative"
        itemView.icon.contentDescription = "notification${data.index + 1}Image"
        itemView.title.contentDescription = "notification${data.index + 1}TitleLabel"
        itemView.messageText.contentDescription = "notification${data.index + 1}MessageLabel"
        itemView.tvDate.contentDescription = "notification${data.index + 1}DateLabel"
        itemView.tvBoilerName.contentDescription = "notification${data.index + 1}ComponentLabel"
        itemView.bInstructions.contentDescription = "notification${data.index + 1}ButtonInstruction"
    }
}
