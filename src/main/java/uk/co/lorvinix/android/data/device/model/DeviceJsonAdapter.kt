/*
 * Converts Device to and from JSON through Moshi, delegating each field to an adapter obtained
 * once in the constructor. fromJson walks the object's keys, fills local nullable variables, and
 * clears a mask bit for every defaulted parameter that was present. Required fields are checked
 * only after the whole object is read. When every defaulted field appeared, it calls the
 * constructor directly; otherwise it uses the cached defaults constructor with the mask. toJson
 * names all eight keys in declaration order.
 */
package uk.co.lorvinix.android.data.device.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

public class DeviceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Device>() {
  /**
   * Key order here fixes the indices selectName returns, matching the when branches 0 to 7 and the
   * constructor parameter positions used for mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "current_sign_in_at", "latest_activity_at", "identifier", "platform", "model",
      "lastUpdateDate")

  /**
   * Non-null adapters serve required fields: a JSON null from them triggers unexpectedNull instead
   * of an assignment.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Shared by both required timestamps, currentSignInAt and latestActivityAt.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "currentSignInAt")

  private val nullableDevicePlatformAdapter: JsonAdapter<DevicePlatform?> =
      moshi.adapter(DevicePlatform::class.java, emptySet(), "platform")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "lastUpdateDate")

  /**
   * Looked up on the first use of the reflective path and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<Device>? = null

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')')
    }

  public override fun fromJson(reader: JsonReader): Device {
    // Locals start null so that a key missing from the input can be detected after the loop.
    var id: String? = null
    var name: String? = null
    var currentSignInAt: LocalDateTime? = null
    var latestActivityAt: LocalDateTime? = null
    var identifier: String? = null
    var platform: DevicePlatform? = null
    var model: String? = null
    var lastUpdateDate: LocalDateTime? = null
    // Bit i set means parameter i of Device should take its default; only bits 1, 5, 6 and 7
    // (name, platform, model, lastUpdateDate) ever get cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          // An explicit null still counts as present and clears bit 1, giving the same null the
          // default would.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // currentSignInAt
          currentSignInAt = localDateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentSignInAt", "current_sign_in_at", reader)
        }
        3 -> {
          // latestActivityAt
          latestActivityAt = localDateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("latestActivityAt", "latest_activity_at", reader)
        }
        4 -> {
          // identifier
          identifier = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("identifier", "identifier", reader)
        }
        5 -> {
          // platform
          platform = nullableDevicePlatformAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // model
          model = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // lastUpdateDate
          lastUpdateDate = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, so extra fields in the input don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff1d is -1 with bits 1, 5, 6 and 7 cleared (0x02 + 0x20 + 0x40 + 0x80 = 0xe2).
    // Example: input without model leaves 0xffffff5d, so the reflective path runs and model falls
    // back to null.
    if (mask0 == 0xffffff1d.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Device(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          currentSignInAt = currentSignInAt ?: throw
              Util.missingProperty("currentSignInAt", "current_sign_in_at", reader),
          latestActivityAt = latestActivityAt ?: throw
              Util.missingProperty("latestActivityAt", "latest_activity_at", reader),
          identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
          platform = platform,
          model = model,
          lastUpdateDate = lastUpdateDate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Device> = this.constructorRef ?:
          Device::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          LocalDateTime::class.java, LocalDateTime::class.java, String::class.java,
          DevicePlatform::class.java, String::class.java, LocalDateTime::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Required fields are checked here as well, so a missing id fails with missingProperty on
      // both paths; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          currentSignInAt ?: throw Util.missingProperty("currentSignInAt", "current_sign_in_at",
              reader),
          latestActivityAt ?: throw Util.missingProperty("latestActivityAt", "latest_activity_at",
              reader),
          identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
          platform,
          model,
          lastUpdateDate,
          mask0,
          null
      )
    }
  }

  /**
   * Writes nullable fields through their nullable adapters; whether a null value appears in the
   * output follows the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("current_sign_in_at")
    localDateTimeAdapter.toJson(writer, value_.currentSignInAt)
    writer.name("latest_activity_at")
    localDateTimeAdapter.toJson(writer, value_.latestActivityAt)
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("platform")
    nullableDevicePlatformAdapter.toJson(writer, value_.platform)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("lastUpdateDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.lastUpdateDate)
    writer.endObject()
  }
}
