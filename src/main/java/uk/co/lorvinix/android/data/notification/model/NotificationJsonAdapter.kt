/*
 * Converts between a notification JSON object and the Notification model in both directions.
 * fromJson reads keys in any order into locals through per-type delegate adapters and skips
 * unknown keys. It then builds the object through the primary constructor when both alarm and seen
 * were present. Otherwise it uses a reflected defaults constructor, cached in constructorRef.
 * toJson writes all nine properties back under the same snake_case keys that options lists.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor

public class NotificationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Notification>() {
  /**
   * The order of keys here fixes the index that selectName returns in fromJson, from 0 for id to 8
   * for seen, so reordering the list means renumbering the when branches.
   */
  private val options: Options = Options.of("id", "type", "system_id", "title", "body",
      "instructions", "created_at", "alarm", "seen")


  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")


  private val notificationTypeAdapter: JsonAdapter<NotificationType> =
      moshi.adapter<NotificationType>(NotificationType::class.java, emptySet(), "type")


  /**
   * One nullable string adapter is shared by system_id, title, body and instructions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "systemId")


  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "createdAt")


  private val nullableNotificationAlarmAdapter: JsonAdapter<NotificationAlarm?> =
      moshi.adapter<NotificationAlarm?>(NotificationAlarm::class.java, emptySet(), "alarm")


  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
      "seen")


  /**
   * The defaults constructor is looked up by reflection on first use and reused afterwards.
   * Volatile makes a stored value visible to other threads; two threads racing may each look it
   * up, and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Notification>? = null

  /**
   * Capacity 34 is the exact length of GeneratedJsonAdapter(Notification): 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Notification").append(')')
                   }

  override fun fromJson(reader: JsonReader): Notification {
    reader.beginObject()
    // Bitmask of parameters still to be defaulted, starting with all bits set. Bit 7 is alarm and
    // bit 8 is seen, matching their positions in the constructor's parameter list.
    var mask0: Int = -1
    var id: String? = null
    var type: NotificationType? = null
    var systemId: String? = null
    var title: String? = null
    var body: String? = null
    var instructions: String? = null
    var createdAt: ZonedDateTime? = null
    var alarm: NotificationAlarm? = null
    // Starts as false rather than null so the cast in the primary-constructor call cannot fail.
    var seen: Boolean? = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id and type are required: a JSON null throws unexpectedNull here, an absent key throws
          // missingProperty after the loop, and a duplicate key keeps the later value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        }

        1 -> {
          type = notificationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

        }

        2 -> {
          systemId = nullableStringAdapter.fromJson(reader)

          // note: don't set mask0
        }

        3 -> {
          title = nullableStringAdapter.fromJson(reader)

          // note: don't set mask0
        }

        4 -> {
          body = nullableStringAdapter.fromJson(reader)

          // note: don't set mask0
        }

        5 -> {
          instructions = nullableStringAdapter.fromJson(reader)

          // note: don't set mask0
        }

        6 -> {
          createdAt = nullableZonedDateTimeAdapter.fromJson(reader)

          // note: don't set mask0
        }

        7 -> {
          alarm = nullableNotificationAlarmAdapter.fromJson(reader)

          // Clears bit 7 even when the value is JSON null, so an explicit null replaces the
          // declared default.
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          seen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seen", "seen", reader)

          mask0 = mask0 and 0xfffffeff.toInt()
        }

        -1 -> {
          // selectName returned -1 for a key not in options, so both the name and its whole value
          // are discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was read, so the primary constructor can be used.
    if (mask0 == 0xfffffe7f.toInt()) {
      // Reached only when both alarm and seen keys appeared, since -1 with bits 7 and 8 cleared is
      // 0xfffffe7f. If only alarm appeared, mask0 is 0xffffff7f and control falls through to the
      // defaults constructor.
      return Notification(id =
          id ?: throw Util.missingProperty("id", "id", reader), type = type ?: throw Util.missingProperty("type", "type", reader),
          systemId = systemId, title = title, body = body, instructions =
          instructions, createdAt = createdAt, alarm = alarm, seen = seen as Boolean)
    }

    // Otherwise the synthetic defaults constructor fills in the missing ones from the mask.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Notification> = this.constructorRef ?:
           Notification::class.java.getDeclaredConstructor(String::class.java, NotificationType::class.java, String::class.java, String::class.java, String::class.java, String::class.java, ZonedDateTime::class.java, NotificationAlarm::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
    .also {
        this.constructorRef = it
        }
    // The last two arguments are the mask, whose still-set bits make the constructor use declared
    // defaults, and null for the marker parameter. With bit 8 set, the placeholder false passed
    // for seen is ignored.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        systemId,
        title,
        body,
        instructions,
        createdAt,
        alarm,
        seen,
        mask0,
        null
    )
  }

  /**
   * Each property, null ones included, goes to its adapter in the same key order as options.
   */
  override fun toJson(writer: JsonWriter, value_: Notification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    notificationTypeAdapter.toJson(writer, value_.type)
    writer.name("system_id")
    nullableStringAdapter.toJson(writer, value_.systemId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("instructions")
    nullableStringAdapter.toJson(writer, value_.instructions)
    writer.name("created_at")
    nullableZonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("alarm")
    nullableNotificationAlarmAdapter.toJson(writer, value_.alarm)
    writer.name("seen")
    booleanAdapter.toJson(writer, value_.seen)
    writer.endObject()
  }
}
