/*
 * Converts UserSettingPayloadDto to and from a JSON object whose single required name, components,
 * holds an array read and written by a Moshi list adapter for ComponentSortingValueDto. Other
 * names are skipped when reading. The required field fails in two ways: an explicit null throws as
 * soon as it is read, while an absent name throws after the object ends.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSettingPayloadDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSettingPayloadDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components")

  private val listOfComponentSortingValueDtoAdapter: JsonAdapter<List<ComponentSortingValueDto>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, ComponentSortingValueDto::class.java), emptySet(),
      "components")

  override fun toString(): String = "GeneratedJsonAdapter(UserSettingPayloadDto)"

  override fun fromJson(reader: JsonReader): UserSettingPayloadDto {
    var components: List<ComponentSortingValueDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null list throws here, before the rest of the object is read; a later duplicate name
          // replaces the earlier list.
          components = listOfComponentSortingValueDtoAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("components", "components", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // components is null here only when the name never appeared; an empty array [] passes and
    // gives an empty list.
    return UserSettingPayloadDto(components ?: throw Util.missingProperty("components", "components",
        reader))
  }

  override fun toJson(writer: JsonWriter, value_: UserSettingPayloadDto?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("components")
    // Element encoding is left to the list adapter, and the outer object always carries just this
    // one name.
    listOfComponentSortingValueDtoAdapter.toJson(writer, value_.components)
    writer.endObject()
  }
}
