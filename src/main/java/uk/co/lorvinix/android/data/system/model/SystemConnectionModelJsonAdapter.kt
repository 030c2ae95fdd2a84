package uk.co.lorvinix.android.data.system.model

import M8.D_2
import M8.M_2
import M8.q_2
import M8.v
import M8.x_2
import util.HashCombiner

public class SystemConnectionModelJsonAdapter(moshi: M_2) :
    q_2<SystemConnectionModel>() {
  private val options: v = v.a("connection")

  private val nullableBooleanAdapter: q_2<Boolean?> =
    HashCombiner.e(moshi, Boolean::class.javaObjectType,
      "isOnline", "adapter(...)")

  override fun toString(): String = HashCombiner.h(43,
      "GeneratedJsonAdapter(SystemConnectionModel)")

  override fun fromJson(reader: x_2): SystemConnectionModel {
    var isOnline: Boolean? = null
    reader.f()
    while (reader.t()) {
      when (reader.W(options)) {
        // A JSON null is kept as null here, unlike the attachments adapter, which throws.
        0 -> isOnline = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.m()
    // No mask or defaults constructor is needed, because an absent key just leaves isOnline null.
    return SystemConnectionModel(
        isOnline = isOnline
    )
  }

  override fun toJson(writer: D_2, value_: SystemConnectionModel?) {
    // Null input throws; the message points callers to nullSafe for writing nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.u("connection")
    nullableBooleanAdapter.toJson(writer, value_.isOnline)
    writer.p()
  }
}
