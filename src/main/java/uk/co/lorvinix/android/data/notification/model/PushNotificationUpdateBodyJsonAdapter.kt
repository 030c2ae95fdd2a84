/*
 * Converts PushNotificationUpdateBody to and from a JSON object with the keys token, alert,
 * warning and info. Token uses a string adapter, and the three flags share one boolean adapter.
 * Reading stores each key's value in a nullable local while it walks the object, and it builds the
 * body only after the object closes, so all four keys must be present and non-null. Writing always
 * emits the four keys in the same fixed order.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushNotificationUpdateBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationUpdateBody>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson, so
   * reordering this list changes which local receives which value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "alert", "warning", "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * This single adapter reads and writes all three flag fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "alert")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PushNotificationUpdateBody").append(')') }

  public override fun fromJson(reader: JsonReader): PushNotificationUpdateBody {
    var token: String? = null
    var alert: Boolean? = null
    var warning: Boolean? = null
    var info: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key throws at once, while a key that is absent throws only at the end,
        // so the two cases produce different errors.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> alert = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alert", "alert",
            reader)
        2 -> warning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warning", "warning",
            reader)
        3 -> info = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed so the reader stops at the next key; unknown
          // keys are silently ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"token":"a","alert":true,"warning":false} reads without error up to this point
    // and then throws a missing-property error for info.
    return PushNotificationUpdateBody(
      token = token ?: throw Util.missingProperty("token", "token", reader),
      alert = alert ?: throw Util.missingProperty("alert", "alert", reader),
      warning = warning ?: throw Util.missingProperty("warning", "warning", reader),
      info = info ?: throw Util.missingProperty("info", "info", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushNotificationUpdateBody?) {
    // A null body cannot be written directly; the caller must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("alert")
    booleanAdapter.toJson(writer, value_.alert)
    writer.name("warning")
    booleanAdapter.toJson(writer, value_.warning)
    writer.name("info")
    booleanAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
