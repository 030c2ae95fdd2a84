package uk.co.lorvinix.android.data.notification.model

import M8.JsonAdapter
import M8.JsonReader
import M8.JsonWriter
import M8.Moshi
import M8.v
import O8.f

public class PushNotificationUpdateBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationUpdateBody>() {
  /**
   * The order of names sets the indices matched in fromJson: token is 0, alert 1, warning 2, info
   * 3. Reordering this list without the when branches swaps fields.
   */
  private val options: v = v.a("token", "alert", "warning", "info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * One adapter serves alert, warning and info.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "alert")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PushNotificationUpdateBody").append(')') }

  /**
   * All four fields are required. An explicit JSON null throws at once, and a missing name throws
   * when the body is built. A repeated name keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): PushNotificationUpdateBody {
    var token: String? = null
    var alert: Boolean? = null
    var warning: Boolean? = null
    var info: Boolean? = null
    reader.f()
    while (reader.t()) {
      // An unmatched name falls to -1, so extra fields in the payload do not fail parsing.
      when (reader.W(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw f.l("token", "token",
            reader)
        1 -> alert = booleanAdapter.fromJson(reader) ?: throw f.l("alert", "alert",
            reader)
        2 -> warning = booleanAdapter.fromJson(reader) ?: throw f.l("warning", "warning",
            reader)
        3 -> info = booleanAdapter.fromJson(reader) ?: throw f.l("info", "info",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.m()
    return PushNotificationUpdateBody(
      token = token ?: throw f.f("token", "token", reader),
      alert = alert ?: throw f.f("alert", "alert", reader),
      warning = warning ?: throw f.f("warning", "warning", reader),
      info = info ?: throw f.f("info", "info", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushNotificationUpdateBody?) {
    // A null body is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four fields are always written, in this fixed order.
    writer.f()
    writer.u("token")
    stringAdapter.toJson(writer, value_.token)
    writer.u("alert")
    booleanAdapter.toJson(writer, value_.alert)
    writer.u("warning")
    booleanAdapter.toJson(writer, value_.warning)
    writer.u("info")
    booleanAdapter.toJson(writer, value_.info)
    writer.p()
  }
}
