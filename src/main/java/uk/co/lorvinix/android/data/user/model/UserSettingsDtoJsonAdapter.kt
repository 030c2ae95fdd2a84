/*
 * Converts UserSettingsDto to and from a JSON object with one required name, settings, whose array
 * goes through a Moshi list adapter for UserSystemSettingsDto. Unknown names are skipped. A null
 * value throws while that name is being read, and a missing name throws once the object has ended.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSettingsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSettingsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings")

  private val listOfUserSystemSettingsDtoAdapter: JsonAdapter<List<UserSystemSettingsDto>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, UserSystemSettingsDto::class.java), emptySet(),
      "settings")

  override fun toString(): String = "GeneratedJsonAdapter(UserSettingsDto)"

  override fun fromJson(reader: JsonReader): UserSettingsDto {
    var settings: List<UserSystemSettingsDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A later duplicate settings name replaces the earlier list.
          settings = listOfUserSystemSettingsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // settings is null here only if the name never appeared, so this throws missingProperty; an
    // empty array gives an empty list.
    return UserSettingsDto(settings ?: throw Util.missingProperty("settings", "settings", reader))
  }

  override fun toJson(writer: JsonWriter, value_: UserSettingsDto?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("settings")
    // Element encoding is left to the list adapter, and the outer object always carries just this
    // one name.
    listOfUserSystemSettingsDtoAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
