/*
 * Serializes TimeZoneInfo as a JSON object with a timezone string and a locations array of
 * strings. The list adapter is built from a List<String> parameterized type so that Moshi can
 * resolve how each element converts. Reading fills local variables for each matched name, skips
 * unknown names together with their values, and constructs the object after endObject.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TimeZoneInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeZoneInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timezone", "locations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "timezone")

  /**
   * A null locations value and a missing key both give null, while an empty array gives an empty
   * list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "locations")

  override fun toJson(writer: JsonWriter, value_: TimeZoneInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.name("locations")
    nullableListOfStringAdapter.toJson(writer, value_.locations)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TimeZoneInfo)") }

  override fun fromJson(reader: JsonReader): TimeZoneInfo {
    var timezone: String? = null
    var locations: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is timezone and index 1 is locations, in the order passed to Options.of; -1 means
      // the name is not in that list.
      when (reader.selectName(options)) {
        0 -> timezone = nullableStringAdapter.fromJson(reader)

        1 -> locations = nullableListOfStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeZoneInfo(
        timezone = timezone,
        locations = locations
    )
  }
}
