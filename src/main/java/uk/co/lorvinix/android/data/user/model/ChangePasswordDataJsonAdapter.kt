/*
 * Converts ChangePasswordData to and from a JSON object with the keys current_password, password
 * and keep_devices_signed_in, all required. fromJson reads each value into a nullable local and
 * skips unknown keys. After endObject it rejects any key that never appeared before constructing
 * the object. toJson writes the three keys in that same order on every call.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class ChangePasswordDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChangePasswordData>() {
  /**
   * Positions here are the indexes matched in fromJson: 0 is current_password, 1 is password and 2
   * is keep_devices_signed_in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_password", "password",
      "keep_devices_signed_in")

  /**
   * Both string keys share this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "current_password")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "keep_devices_signed_in")

  public override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordData)"

  public override fun fromJson(reader: JsonReader): ChangePasswordData {
    reader.beginObject()
    var currentPassword: String? = null
    var password: String? = null
    var keepDevicesSignedIn: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a present string key fails immediately here, and a repeated key
        // overwrites the earlier value.
        0 -> currentPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current_password", "current_password", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
        // The flag must be a JSON boolean; a string such as "true" is not accepted by this
        // adapter.
        2 -> keepDevicesSignedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keep_devices_signed_in", "keep_devices_signed_in", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body holding only password fails first on current_password, since the checks
    // run in constructor argument order.
    return ChangePasswordData(
        current_password = currentPassword ?: throw Util.missingProperty("current_password", "current_password", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        keep_devices_signed_in = keepDevicesSignedIn ?: throw Util.missingProperty("keep_devices_signed_in", "keep_devices_signed_in", reader)
    )
  }

  /**
   * The three values are written exactly as held, and a null ChangePasswordData throws instead of
   * producing output.
   */
  public override fun toJson(writer: JsonWriter, value_: ChangePasswordData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_password")
    stringAdapter.toJson(writer, value_.current_password)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("keep_devices_signed_in")
    booleanAdapter.toJson(writer, value_.keep_devices_signed_in)
    writer.endObject()
  }
}
