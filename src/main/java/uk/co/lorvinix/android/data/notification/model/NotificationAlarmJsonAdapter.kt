/*
 * Converts NotificationAlarm to and from a JSON object whose names are node_id, error_code,
 * error_message and error_description. fromJson walks the object's names, maps each to an index
 * through options, decodes its value with the nullable Int or String adapter and builds the alarm
 * from whatever was found; a name absent from the JSON leaves its field null. toJson writes all
 * four names in a fixed order and refuses a null alarm.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NotificationAlarmJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationAlarm>() {
  /**
   * The order here fixes the indexes selectName returns, 0 to 3, which the when branches in
   * fromJson rely on.
   */
  private val options: Options = Options.of("node_id", "error_code", "error_message",
      "error_description")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "nodeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  override fun toString(): String = "GeneratedJsonAdapter(NotificationAlarm)"

  override fun fromJson(reader: JsonReader): NotificationAlarm {
    var nodeId: Int? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    var errorDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A name repeated in the object overwrites the earlier value.
        0 -> nodeId = nullableIntAdapter.fromJson(reader)
        1 -> errorCode = nullableStringAdapter.fromJson(reader)
        2 -> errorMessage = nullableStringAdapter.fromJson(reader)
        3 -> errorDescription = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped too, so the reader stands on the next name when the loop goes on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationAlarm(nodeId = nodeId, errorCode = errorCode, errorMessage = errorMessage,
        errorDescription = errorDescription)
  }

  override fun toJson(writer: JsonWriter, value_: NotificationAlarm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("node_id")
    nullableIntAdapter.toJson(writer, value_.nodeId)
    writer.name("error_code")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("error_message")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("error_description")
    nullableStringAdapter.toJson(writer, value_.errorDescription)
    writer.endObject()
  }
}
