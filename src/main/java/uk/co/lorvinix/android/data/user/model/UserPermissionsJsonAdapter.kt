/*
 * Converts UserPermissions to and from a JSON object holding one optional boolean under
 * system_activate. Reading skips every other name and leaves the flag null when the name is
 * missing or its value is null. Writing hands the flag to the boxed Boolean adapter under that
 * name.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserPermissionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserPermissions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("system_activate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "system_activate")

  override fun toString(): String = "GeneratedJsonAdapter(UserPermissions)"

  override fun fromJson(reader: JsonReader): UserPermissions {
    var system_activate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the name repeats, the later value overwrites the earlier one.
        0 -> system_activate = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is required, so an empty object {} yields UserPermissions(null).
    return UserPermissions(system_activate)
  }

  override fun toJson(writer: JsonWriter, value_: UserPermissions?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("system_activate")
    nullableBooleanAdapter.toJson(writer, value_.system_activate)
    writer.endObject()
  }
}
