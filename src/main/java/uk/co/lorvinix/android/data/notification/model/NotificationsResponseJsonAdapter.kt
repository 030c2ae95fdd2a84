/*
 * Reads and writes the response wrapper object, handing the notifications array to a list adapter
 * that uses the Notification adapter for each element. Unknown keys are skipped, and the
 * notifications key is required.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NotificationsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationsResponse>() {
  private val options: Options = Options.of("notifications")


  /**
   * Requested as a parameterized List<Notification> type so Moshi supplies its collection adapter;
   * an empty JSON array yields an empty list.
   */
  private val listOfNotificationAdapter: JsonAdapter<List<Notification>> =
      moshi.adapter<List<Notification>>(Types.newParameterizedType(MutableList::class.java, Notification::class.java), emptySet(), "notifications")


  /**
   * Capacity 43 is 21 characters of prefix + 21 of NotificationsResponse + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NotificationsResponse").append(')')
                   }

  override fun fromJson(reader: JsonReader): NotificationsResponse {
    reader.beginObject()
    var notifications: List<Notification>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws unexpectedNull, while an absent key throws missingProperty in
          // the constructor call below. If the key is duplicated, the later value wins.
          notifications = listOfNotificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifications", "notifications", reader)

        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationsResponse(
        notifications = notifications ?: throw Util.missingProperty("notifications", "notifications", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notifications")
    listOfNotificationAdapter.toJson(writer, value_.notifications)
    writer.endObject()
  }
}
