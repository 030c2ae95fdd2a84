package uk.co.lorvinix.android.data.user.model

import M8.D_2
import M8.M_2
import M8.q_2
import M8.v
import M8.x_2
import O8.f

class ChangePasswordDataJsonAdapter(
  moshi: M_2,
) : q_2<ChangePasswordData>() {
  private val options: v = v.a("current_password", "password",
      "keep_devices_signed_in")

  private val stringAdapter: q_2<String> = moshi.adapter(String::class.java, emptySet(),
      "current_password")

  /**
   * The target is a non-null Boolean, so a JSON null for keep_devices_signed_in throws rather than
   * reading as false.
   */
  private val booleanAdapter: q_2<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "keep_devices_signed_in")

  public override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordData)"

  public override fun fromJson(reader: x_2): ChangePasswordData {
    reader.f()
    var currentPassword: String? = null
    var password: String? = null
    var keepDevicesSignedIn: Boolean? = null
    while (reader.t()) {
      when (reader.W(options)) {
        0 -> currentPassword = stringAdapter.fromJson(reader) ?: throw f.l("current_password", "current_password", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw f.l("password", "password", reader)
        2 -> keepDevicesSignedIn = booleanAdapter.fromJson(reader) ?: throw f.l("keep_devices_signed_in", "keep_devices_signed_in", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.m()
    // A missing key throws here, so keep_devices_signed_in never quietly defaults to false.
    return ChangePasswordData(
        current_password = currentPassword ?: throw f.f("current_password", "current_password", reader),
        password = password ?: throw f.f("password", "password", reader),
        keep_devices_signed_in = keepDevicesSignedIn ?: throw f.f("keep_devices_signed_in", "keep_devices_signed_in", reader)
    )
  }

  /**
   * Writes the three keys in the same order as options, and a null value throws rather than
   * writing JSON null.
   */
  public override fun toJson(writer: D_2, value_: ChangePasswordData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.u("current_password")
    stringAdapter.toJson(writer, value_.current_password)
    writer.u("password")
    stringAdapter.toJson(writer, value_.password)
    writer.u("keep_devices_signed_in")
    booleanAdapter.toJson(writer, value_.keep_devices_signed_in)
    writer.p()
  }
}
