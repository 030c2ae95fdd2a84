/*
 * Lists the notification kinds the server sends. Each wire name, such as TextNotification, maps to
 * an enum constant carrying an icon drawable and, through colorRes, a caption colour.
 */
package uk.co.lorvinix.android.data.notification.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import uk.co.lorvinix.android.R

@JsonClass(generateAdapter = false)
public enum class NotificationType(
  @DrawableRes
  public val iconRes: Int,
) {
  @Json(name = "TextNotification")
  Text(R.drawable.ic_notification_alert),

  @Json(name = "InfoNotification")
  Info(R.drawable.ic_notification_info),
  @Json(name = "AlarmNotification")
  Alarm(R.drawable.ic_notification_empty),
  @Json(name = "ErrorNotification")
  Error(R.drawable.ic_notification_error),
  @Json(name = "OkNotification")
  Ok(R.drawable.ic_notification_alert),
  @Json(name = "InvitationNotification")
  Invitation(R.drawable.ic_notification_partners)
    ;

  @get:ColorRes
  public val colorRes: Int
    /**
     * Text and Ok share both icon and caption colour; the exhaustive when forces a colour choice
     * for any new constant.
     */
    public get() = when (this) {
    Alarm -> R.color.colorAlarmCaption
    Text -> R.color.colorTextCaption
    Info -> R.color.colorInfoCaption
    Error -> R.color.colorErrorCaption
    Ok -> R.color.colorTextCaption
    Invitation -> R.color.colorInvitationCaption
  }
}
